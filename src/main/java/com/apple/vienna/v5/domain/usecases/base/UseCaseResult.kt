package com.apple.vienna.v5.domain.usecases.base

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * What a use case gives back: Success or Fail, each with optional data. The
 * (data, mask, marker) constructors are the default-argument form the decompiled Java callers
 * use; they keep the data given.
 */
sealed class UseCaseResult<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T?) : UseCaseResult<T>() {
        constructor() : this(null)
        constructor(data: T?, mask: Int, marker: DefaultConstructorMarker?) : this(data)
    }

    data class Fail<out T>(override val data: T?) : UseCaseResult<T>() {
        constructor() : this(null)
        constructor(data: T?, mask: Int, marker: DefaultConstructorMarker?) : this(data)
    }
}
