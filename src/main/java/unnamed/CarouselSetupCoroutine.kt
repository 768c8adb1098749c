package unnamed

import androidx.activity.compose.setContent
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads each device's bitmap in turn and then shows the list. Glide's submit().get() blocks, so
 * this runs off the main thread; a failed load skips only that device.
 */
suspend fun FindMyBeatsActivity.bindFindMyProducts(
  devices: ArrayList<ProductFind>,
  productId: Int,
  useWhiteBackground: Boolean
) {
  devices.forEach { device ->
    try {
      // Drawable preview shown until the product image is loaded
      val thumbnail = Glide.with(this).asBitmap()
        .b(qt3.q)
        .override(144, 144)
        .n(g51.b, yk1(), true)
        .load(device.imageResId)
      // Blocks this (background) thread until the bitmap is ready
      device.bitmap = Glide.with(this).asBitmap()
        .b(qt3.q)
        .thumbnail(thumbnail)
        .override(144, 144)
        .n(g51.b, yk1(), true)
        .load(device.productImage)
        .submit()
        .get()
    } catch (e: Exception) {
      // The device keeps its previous bitmap and the loop goes on to the next one.
      e.printStackTrace()
    }
  }
  // showProducts updates views, so it runs on the main thread after all loads finish.
  withContext(Dispatchers.Main) {
    showProducts(devices, productId, useWhiteBackground)
  }
}

suspend fun FindMyBeatsActivity.loadDeviceImages(
  devices: ArrayList<ProductFind>,
  productId: Int,
  useWhiteBackground: Boolean
) {
  // The loads block, so they run on IO.
  withContext(Dispatchers.IO) {
    bindFindMyProducts(devices, productId, useWhiteBackground)
  }
}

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
