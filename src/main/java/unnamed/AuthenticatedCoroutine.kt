/*
 * Writes one device property through the use case's repository, logs what the save returned and
 * then reports to the transformer, all in sequence within the calling coroutine.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/**
 * Clears the authentication flag stored as a device property.
 * Always emits [UseCaseResult.Success].
 */
internal suspend fun AuthUseCase.authenticate(authRequest: AuthRequest, transformer: Transformer) {
  // The save result is only logged; the transformer receives Success whatever the save returned.
  val result = this.repository.saveProperty(
    DeviceProperty(Property.AUTHENTICATED, authRequest.deviceId, false)
  ).firstValue()
  ViennaUseCase.Log.d(tag, "result: $result")

  transformer.apply(UseCaseResult.Success<Any>())
}
