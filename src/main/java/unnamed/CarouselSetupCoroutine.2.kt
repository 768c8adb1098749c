// Piece of unnamed/CarouselSetupCoroutine.kt: the education-cards carousel's renderEducationCards, which no file in the tree calls yet; it waits for EducationCardsCarouselActivity, EducationCard, DevicePropertiesFetcher and EducationCardsCarousel (not built). Its imports: androidx.activity.compose.setContent, com.apple.vienna.v5.data.database.Property, com.apple.vienna.v5.data.models.DeviceWithProperties, com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity. Moved unchanged; later sessions move it back.
suspend fun EducationCardsCarouselActivity.renderEducationCards(cards: List<EducationCard>) {
  val forceDarkBackground = intent.getBooleanExtra("EXTRA_FORCE_DARK_BACKGROUND", false)
  val device: DeviceWithProperties? = DevicePropertiesFetcher().fetchProperties(null)
  // With no known device, the dark background is used.
  val useDarkBackground = if (forceDarkBackground || device == null) {
    true
  } else {
    val color = DeviceCatalog.create(this@renderEducationCards).cache.getColorName(
        device.getValue(Property.PRODUCT_ID, 0).toInt(),
        device.getValue(Property.COLOR, 0).toInt()
    )
    // An unknown colour (null) or any tone other than 1 gives a light background.
    color?.tone == 1
  }

  val carouselCards = viewModel.buildEducationCards(cards, isFromOnboarding)

  // With no cards, the activity closes without setting any content.
  if (carouselCards == null) {
    finish()
    return
  }

  setContent {
    EducationCardsCarousel(this@renderEducationCards, carouselCards, useDarkBackground)
  }
}
