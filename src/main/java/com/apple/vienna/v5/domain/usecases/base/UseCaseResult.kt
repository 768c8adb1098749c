package com.apple.vienna.v5.domain.usecases.base

/**
 * What a use case gives back: Success or Fail, each with optional data.
 */
sealed class UseCaseResult<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T? = null) : UseCaseResult<T>()

    data class Fail<out T>(override val data: T? = null) : UseCaseResult<T>()
}
