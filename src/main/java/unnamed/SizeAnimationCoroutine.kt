package unnamed

/**
 * Resolves the animation curve from the [placeholder] type and animates to [targetSize],
 * snapping instead when [animated] is false or no curve applies. Skips if the current
 * size already equals [targetSize].
 */
internal suspend fun ClickListener2.animateSize(targetSize: Float, animated: Boolean, placeholder: Placeholder?) {
  val currentSize = state.value.value

  // Returning here issues neither a snap nor an animation when the size already matches.
  if (FloatFormatter.isEqual(currentSize, targetSize)) {
    return
  }

  if (!animated) {
    snapTo(FloatFormatter.of(targetSize))
    return
  }

  val previousSize = state.value.value
  val placeholderType = when {
    FloatFormatter.isEqual(previousSize, 0f) -> OffsetPlaceholder(0L)
    FloatFormatter.isEqual(previousSize, 0f) -> EmptyCallback()
    FloatFormatter.isEqual(previousSize, 0f) -> NoOpPlaceholder()
    else -> null
  }

  // An explicit placeholder takes precedence over the type derived from the previous size. An
  // unmatched placeholder gives no curve, even if a derived type exists.
  val animationCurve = when {
    placeholder != null -> when (placeholder) {
      is OffsetPlaceholder, is StatePlaceholder, is EmptyCallback, is NoOpPlaceholder -> AnimationCurves.curveA
      else -> null
    }
    placeholderType != null -> when (placeholderType) {
      is OffsetPlaceholder, is StatePlaceholder -> AnimationCurves.curveB
      is EmptyCallback -> AnimationCurves.curveC
      is NoOpPlaceholder -> AnimationCurves.curveB
      else -> null
    }
    else -> null
  }

  // The same spec serves both paths, so snapping still lands on targetSize.
  val spec = FloatFormatter.of(targetSize)
  if (animationCurve != null) {
    animateTo(spec, animationCurve)
  } else {
    snapTo(spec)
  }
}
