package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Base64
import androidx.core.content.ContextCompat
import com.apple.bnd.R
import com.apple.vienna.mapkit.MarkerOptions
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity
import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity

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
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .override(144, 144)
        .centerInside()
        .load(device.defaultImageId)
      // Blocks this (background) thread until the bitmap is ready
      device.productImage = Glide.with(this).asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .thumbnail(thumbnail)
        .override(144, 144)
        .centerInside()
        .load(device.productUrl)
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

// Shares of the marker size: the product picture's circle, its border, and the drawn marker; an
// animated marker's picture is scaled to at most MAX_ANIMATED_MARKER_DIMENSION px on its longer side.
private const val PERCENT_OF_IMAGE = 0.95
private const val PERCENT_OF_BORDER = 0.05
private const val PERCENT_OF_ANIMATED_MARKER = 0.4
private const val MAX_ANIMATED_MARKER_DIMENSION = 72

/**
 * Puts a round marker for each product with a location on the map: its picture on a light
 * circle, ringed in the connected or disconnected colour. Only this batch is added; the screen's
 * markers keep every marker added, so the callers can remove them all first.
 */
fun FindMyBeatsActivity.showProducts(devices: ArrayList<ProductFind>, size: Int, animate: Boolean) {
  val newMarkers = ArrayList<MarkerOptions>()
  val sizeOfImage = (size * PERCENT_OF_IMAGE).toInt()
  val sizeOfBorder = (size * PERCENT_OF_BORDER).toInt()
  devices.sortedBy { it.productLocal == null }.forEach { product ->
    val latLng = product.productLocal ?: return@forEach
    if (product.productImage == null) {
      product.productImage = BitmapFactory.decodeResource(resources, product.defaultImageId)
    }
    var width = product.productImage?.width ?: 0
    var height = product.productImage?.height ?: 0
    val bitmap: Bitmap? = if (animate) {
      // The longer side becomes MAX_ANIMATED_MARKER_DIMENSION and the aspect ratio is kept.
      val defaultSize = MAX_ANIMATED_MARKER_DIMENSION.toFloat()
      val widthOfAnimation: Float
      val heightOfAnimation: Float
      if (width < height) {
        heightOfAnimation = defaultSize
        widthOfAnimation = defaultSize / (height.toFloat() / width.toFloat())
      } else if (width > height) {
        widthOfAnimation = defaultSize
        heightOfAnimation = defaultSize / (width.toFloat() / height.toFloat())
      } else {
        widthOfAnimation = defaultSize
        heightOfAnimation = defaultSize
      }
      width = widthOfAnimation.toInt()
      height = heightOfAnimation.toInt()
      product.productImage?.let { Bitmap.createScaledBitmap(it, width, height, false) }
    } else {
      product.productImage
    }
    val connected = product.productStatus == ConnectionState.CONNECTED
    val colorBorder = ContextCompat.getColor(this,
      if (connected) R.color.beats_connected_border_color else R.color.beats_disconnected_border_color)
    // The picture centred on a filled circle
    var circleImage = bitmap?.let { img ->
      val output = Bitmap.createBitmap(sizeOfImage, sizeOfImage, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(output)
      val paint = Paint()
      paint.isAntiAlias = true
      paint.color = ContextCompat.getColor(this, R.color.light_primary_color)
      canvas.drawRoundRect(RectF(Rect(0, 0, sizeOfImage, sizeOfImage)), 360f, 360f, paint)
      paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
      canvas.drawBitmap(img, ((sizeOfImage - width) / 2).toFloat(), ((sizeOfImage - height) / 2).toFloat(), paint)
      output
    }
    // The border ring around it
    circleImage = circleImage?.let { output ->
      val ringed = Bitmap.createBitmap(output.width + sizeOfBorder * 2, output.width + sizeOfBorder * 2, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(ringed)
      canvas.drawBitmap(output, sizeOfBorder.toFloat(), sizeOfBorder.toFloat(), null)
      val paint = Paint()
      paint.color = colorBorder
      paint.style = Paint.Style.STROKE
      paint.strokeWidth = sizeOfBorder.toFloat()
      paint.isAntiAlias = true
      canvas.drawCircle((canvas.width / 2).toFloat(), (canvas.width / 2).toFloat(),
        (canvas.width / 2 - sizeOfBorder / 2).toFloat(), paint)
      output.recycle()
      ringed
    }
    val markerSize = (size * PERCENT_OF_ANIMATED_MARKER).toInt()
    // The icon is a PNG data URI; connected products are drawn on top.
    val image = circleImage?.let {
      val stream = ByteArrayOutputStream()
      it.compress(Bitmap.CompressFormat.PNG, 100, stream)
      "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    } ?: ""
    val marker = MarkerOptions(product.bluetoothAddress, image, latLng.latitude, latLng.longitude,
      connected, markerSize, markerSize, if (connected) 100 else 1)
    markers.addElement(marker)
    newMarkers.add(marker)
  }
  mapKit?.addMarkers(newMarkers)
}

/**
 * The screens' setup as the coroutine block their Java code launches: kind 1 loads the Find My
 * products' pictures and then shows their markers (size 100 for the list, 200 for one product);
 * kind 0 (the education cards activity's) builds the carousel's cards and shows them.
 */
class CarouselSetupCoroutine(
  val products: List<ProductFind>,
  val activity: Any,
  val size: Int,
  val animate: Boolean,
  completion: Continuation<Any?>?,
  val kind: Int
) : suspend (CoroutineScope) -> Unit {
  var cards: List<CardType> = emptyList()

  constructor(activity: EducationCardsCarouselActivity, cards: List<CardType>, completion: Continuation<Any?>?) :
    this(emptyList(), activity, 0, false, completion, 0) {
    this.cards = cards
  }

  override suspend fun invoke(scope: CoroutineScope) {
    when (kind) {
      0 -> (activity as EducationCardsCarouselActivity).renderEducationCards(cards)
      else -> (activity as FindMyBeatsActivity).loadDeviceImages(ArrayList(products), size, animate)
    }
  }
}

suspend fun EducationCardsCarouselActivity.renderEducationCards(cards: List<CardType>) {
  val forceDarkBackground = intent.getBooleanExtra("EXTRA_FORCE_DARK_BACKGROUND", false)
  val device: DeviceWithProperties? = GetDeviceWithPropertiesUseCase().executeWithParams(null)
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

  EducationCardsCarousel.setContent(this@renderEducationCards, carouselCards, useDarkBackground)
}

