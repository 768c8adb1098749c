/*
 * Turns a sync request into the list of device properties to store, then writes that list and
 * passes the outcome on to this flow collector. When the request has no address, its ready-made
 * property list is used as it is. When it has an address and device info, the stored properties
 * for that address are read once, and the adapter protocol and feature list they contain decide
 * which groups of properties are built from the info. When it has an address but no info, no list
 * is built, so an empty list is emitted and nothing is written. Otherwise the list goes to the
 * repository and the repository's flow is collected into a collector that the use case supplies.
 */
package unnamed

import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.EndCallControlV2Data
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun FlowCollector<List<DeviceProperty>>.syncRequest(useCase: DeviceSyncUseCase, parameters: SyncRequest) {
    val address = parameters.address
    // Three outcomes: no address passes the request's own list through; an address with info
    // builds a new list; an address without info yields null.
    val properties: List<DeviceProperty>? = if (address != null) {
        // The cast throws ClassCastException unless the use case's repository is a
        // DevicePropertyRepository.
        val repository = useCase.repository as DevicePropertyRepository
        // first() takes a single snapshot of the stored device; if no device is stored this is an
        // empty list, so the protocol falls back to B2P and the feature list is empty.
        val stored = repository.getDeviceWithProperties(address).first()?.getPropertiesAsList().orEmpty()
        val info = parameters.info
        if (info != null) {
            val catalog = parameters.repository
            // For example, a device with nothing stored counts as B2P, so it can get an IRK but
            // never DEV_FUSED or the UBID group.
            val protocol = stored.firstOrNull { it.name == Property.PROTOCOL }
                ?.let { it.value as BeatsBase.AdapterType }
                ?: BeatsBase.AdapterType.B2P
            // The stored value is a raw list, and each element is cast to Feature, which throws if
            // any element is of another type.
            val features: List<BeatsDevice.Feature> = stored.firstOrNull { it.name == Property.FEATURE_LIST }
                ?.let { featureList -> (featureList.value as List<*>).map { it as BeatsDevice.Feature } }
                ?: emptyList()

            // result collects the groups in a fixed order: base properties, dev-fused, pre-auth,
            // IRK, then per-feature properties.
            val result = ArrayList<DeviceProperty>()
            val list = ArrayList<DeviceProperty>()
            list.add(DeviceProperty(Property.PRODUCT_ID, address, info.productId))
            list.add(DeviceProperty(Property.COLOR, address, info.color))
            // The product name is added only when a catalog is present and it returns a name for
            // this product id.
            catalog?.getProductName(info.productId)?.let { name -> list.add(DeviceProperty(Property.PRODUCT_NAME, address, name)) }
            info.serialNumber?.let { list.add(DeviceProperty(Property.SERIAL_NUMBER, address, it)) }
            info.serialNumberLeft?.let { list.add(DeviceProperty(Property.SERIAL_NUMBER_LEFT, address, it)) }
            info.serialNumberRight?.let { list.add(DeviceProperty(Property.SERIAL_NUMBER_RIGHT, address, it)) }
            // Negative values are dropped, and the rest is used as an index into ActiveState, so
            // an info value of 2 becomes ActiveState.values()[2]; the value must be below the
            // number of states.
            info.activeSource.takeIf { it > -1 }?.let {
                list.add(DeviceProperty(Property.ACTIVE_SOURCE, address, BeatsDevice.ActiveState.values()[it]))
            }

            // The fuse label comes from the identification block when there is one, and otherwise
            // from devFused.
            val deviceFuse = info.identification?.let { security ->
                val fusedByte = security.productionStatus.toByte()
                val unlockableByte = security.securityMode.toByte()
                val deviceFuse = when {
                    fusedByte == 0.toByte() -> "unsigned"
                    fusedByte == 1.toByte() && unlockableByte == 0.toByte() -> "dev"
                    fusedByte == 1.toByte() && unlockableByte == 1.toByte() -> "prod"
                    else -> ""
                }
                // The identification block is also stored, together with the serial number,
                // product id and firmware version.
                val parsed = ApSecurityInfo(info.serialNumber, info.productId, info.firmwareVersion, security)
                list.add(DeviceProperty(Property.BEATS_IDENTIFICATION, address, parsed))
                deviceFuse
            } ?: run {
                // Without security info the fuse state is derived from the dev-fused flag
                when (info.devFused) {
                    // devFused 1 maps to "dev" and 0 to "prod"; any other value gives an empty
                    // string.
                    1 -> "dev"
                    0 -> "prod"
                    else -> ""
                }
            }
            // DEVICE_FUSE is added on both paths, even when the label is empty.
            list.add(DeviceProperty(Property.DEVICE_FUSE, address, deviceFuse))
            // Untethered devices report their battery through the beats info instead
            if (!features.contains(BeatsDevice.Feature.UNTETHERED)) {
                list.add(DeviceProperty(Property.BATTERY_CHARGING, address, info.batteryCharging))
                list.add(DeviceProperty(Property.BATTERY_LEVEL, address, info.batteryLevel))
            }
            result.addAll(list)

            val fuseList = ArrayList<DeviceProperty>()
            // Only BCD devices get the raw devFused value as a property of its own.
            if (protocol == BeatsBase.AdapterType.BCD) {
                fuseList.add(DeviceProperty(Property.DEV_FUSED, address, info.devFused))
            }
            result.addAll(fuseList)

            // BTP devices get UBID, SEED and PARTNER_MODE; info.ubid must be non-null here, or the
            // !! throws.
            val preAuthList = if (protocol == BeatsBase.AdapterType.BTP) {
                listOf(
                    DeviceProperty(Property.UBID, address, info.ubid!!),
                    DeviceProperty(Property.SEED, address, info.seed),
                    stored.firstOrNull { it.name == Property.PARTNER_MODE }
                        ?: DeviceProperty(Property.PARTNER_MODE, address, BeatsClient.TwsMode.TWS_MODE_OFF)
                )
            } else {
                emptyList()
            }
            result.addAll(preAuthList)

            val irk = info.irk
            // The IRK is added only for B2P devices without the MEDIATEK feature, and only when
            // the info carries one.
            val irkList = if (protocol == BeatsBase.AdapterType.B2P && !features.contains(BeatsDevice.Feature.MEDIATEK) && irk != null) {
                listOf(DeviceProperty(Property.IRK, address, irk))
            } else {
                emptyList()
            }
            result.addAll(irkList)

            val featureProperties = ArrayList<DeviceProperty>()
            for (feature in features) {
                // The when is an expression over the Feature enum with no else, so a new Feature
                // value will not compile until it has a branch here.
                val pairs: List<Pair<Property, Any?>> = when (feature) {
                    // These features add nothing in this loop, although UNTETHERED and MEDIATEK
                    // already changed the battery and IRK steps above.
                    BeatsDevice.Feature.BATTERY,
                    BeatsDevice.Feature.DETAILS,
                    BeatsDevice.Feature.AMPLIFY_MODE,
                    BeatsDevice.Feature.DJ_MODE,
                    BeatsDevice.Feature.STEREO_MODE,
                    BeatsDevice.Feature.REGISTER,
                    BeatsDevice.Feature.UPDATE,
                    BeatsDevice.Feature.CAPTURE_LOGS,
                    BeatsDevice.Feature.BATTERY_POLLING,
                    BeatsDevice.Feature.TRANSPARENCY,
                    BeatsDevice.Feature.RETRIEVE_BATTERY_ON_SHOW,
                    BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT,
                    BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE,
                    BeatsDevice.Feature.ACTION_TO_START_UPDATE,
                    BeatsDevice.Feature.PERSONALIZATION,
                    BeatsDevice.Feature.FAST_PAIR,
                    BeatsDevice.Feature.SEAL_TEST,
                    BeatsDevice.Feature.EAR_TIPS,
                    BeatsDevice.Feature.BUDS_IN_EAR_ANC,
                    BeatsDevice.Feature.SERIAL_NUMBER_FALLBACK,
                    BeatsDevice.Feature.MEDIATEK,
                    BeatsDevice.Feature.SHOW_GUIDE_ON_FIRST_RUN,
                    BeatsDevice.Feature.SHOW_GUIDE_ON_FIRST_RUN_ANIMATED,
                    BeatsDevice.Feature.CUSTOM_NOTIFICATION_IMAGE,
                    BeatsDevice.Feature.EXPLORE_FEATURES,
                    BeatsDevice.Feature.FULL_SET_SERIAL_NUMBERS,
                    BeatsDevice.Feature.CAPABILITIES,
                    BeatsDevice.Feature.COMPANION,
                    BeatsDevice.Feature.DEFAULT_IMAGE_ON_LANDSCAPE_SINGLE_LINE_WIDGET,
                    BeatsDevice.Feature.LEGACY_WIDGET_IMAGE_SCALING,
                    BeatsDevice.Feature.PASSIVE_CASE,
                    BeatsDevice.Feature.NO_CASE,
                    BeatsDevice.Feature.INVERTED_UARP_SERVICE,
                    BeatsDevice.Feature.MTU_EXTRA_SIZE,
                    BeatsDevice.Feature.BUTTON_MODE_BASIC,
                    BeatsDevice.Feature.SHARING_AMPLIFY_MODE,
                    BeatsDevice.Feature.SHARING_STEREO_MODE,
                    BeatsDevice.Feature.SHARING_DJ_MODE,
                    BeatsDevice.Feature.SKIP_BATTERY,
                    BeatsDevice.Feature.GAPA_REQUIRED,
                    BeatsDevice.Feature.BATT_INFO_V2,
                    BeatsDevice.Feature.MAGNETIC_BUDS,
                    BeatsDevice.Feature.BROADCAST_LE_AUDIO,
                    BeatsDevice.Feature.EAR_CUSHIONS,
                    BeatsDevice.Feature.VOLUME_CONTROL -> emptyList()
                    // NAME is set only when the info carries a name, so a null name leaves the
                    // stored name as it is.
                    BeatsDevice.Feature.RENAME -> info.name?.let { listOf(Property.NAME to it) } ?: emptyList()
                    BeatsDevice.Feature.FIRMWARE -> {
                        val versions = ArrayList<Pair<Property, Any?>>()
                        // Each version is added on its own, only when it is non-null.
                        info.firmwareVersion?.let { versions.add(Property.FIRMWARE_VERSION to it) }
                        info.pendingVersion?.let { versions.add(Property.FIRMWARE_PENDING_VERSION to it) }
                        info.hardwareRevision?.let { versions.add(Property.FRIENDLY_VERSION_NAME to it) }
                        versions
                    }
                    BeatsDevice.Feature.ANC -> listOf(Property.LISTENING_MODE to info.listeningMode)
                    // Only seeded when nothing has been stored yet
                    BeatsDevice.Feature.CUE_SOUNDS -> if (stored.firstOrNull { it.name == Property.CUE_SOUNDS } == null) {
                        // This seeds false only when no CUE_SOUNDS entry was found in the
                        // snapshot.
                        listOf(Property.CUE_SOUNDS to false)
                    } else {
                        emptyList()
                    }
                    BeatsDevice.Feature.IN_EAR_DETECTION -> listOf(Property.IN_EAR_DETECTION to info.inEarDetection)
                    BeatsDevice.Feature.MICROPHONE -> listOf(Property.MICROPHONE_MODE to info.microphoneMode)
                    BeatsDevice.Feature.AUTO_PLAY -> listOf(Property.AUTO_PLAY to info.autoPlay)
                    BeatsDevice.Feature.AUTO_ANSWER -> listOf(Property.AUTO_ANSWER to info.autoAnswer)
                    // BUTTON_MODE, BUTTON_MODE_ADVANCED and CACHED_BUTTON_MODE_ADVANCED all pair
                    // the left and right modes, so a device with several of them gets more than
                    // one entry, in feature order.
                    BeatsDevice.Feature.BUTTON_MODE -> listOf(
                        Property.BUTTON_MODE to ButtonModeData(info.buttonModeLeft, info.buttonModeRight)
                    )
                    // This pairs with the battery check above: untethered devices store the whole
                    // info object here instead of a battery level and charging flag.
                    BeatsDevice.Feature.UNTETHERED -> info.info?.let { listOf(Property.BEATS_INFO to it) } ?: emptyList()
                    BeatsDevice.Feature.LOCATION -> {
                        val locations = ArrayList<Pair<Property, Any?>>()
                        info.budLocationPrimary?.let { locations.add(Property.BUD_LOCATION_PRIMARY to it) }
                        info.budLocationSecondary?.let { locations.add(Property.BUD_LOCATION_SECONDARY to it) }
                        locations
                    }
                    BeatsDevice.Feature.ONE_BUD_ANC -> listOf(Property.ONE_BUD_ANC_MODE to info.oneBudAnc)
                    BeatsDevice.Feature.BUTTON_MODE_ADVANCED -> listOf(
                        Property.BUTTON_MODE to ButtonModeData(info.buttonModeLeft, info.buttonModeRight),
                        Property.LISTENING_MODE_ROTATION to info.listeningModeRotation
                    )
                    BeatsDevice.Feature.CACHED_BUTTON_MODE_ADVANCED -> listOf(
                        Property.BUTTON_MODE_CACHED to CachedButtonModeData(
                            info.buttonModeLeft,
                            info.buttonModeRight,
                            info.cachedButtonModeLeft,
                            info.cachedButtonModeRight
                        ),
                        Property.LISTENING_MODE_ROTATION to info.listeningModeRotation
                    )
                    BeatsDevice.Feature.TONE_VOLUME -> listOf(
                        Property.TONE_VOLUME to info.toneVolume,
                        Property.DEFAULT_TONE_VOLUME to info.defaultToneVolume
                    )
                    BeatsDevice.Feature.END_CALL_CONTROL -> listOf(Property.END_CALL_CONTROL to info.endCallControl)
                    BeatsDevice.Feature.LISTENING_MODE_ROTATION -> listOf(Property.LISTENING_MODE_ROTATION to info.listeningModeRotation)
                    BeatsDevice.Feature.END_CALL_CONTROL_V2 -> listOf(
                        Property.END_CALL_CONTROL_V2 to EndCallControlV2Data(info.endCallControl, info.muteOption)
                    )
                    BeatsDevice.Feature.IN_CASE_TONES -> listOf(Property.IN_CASE_TONES to info.inCaseTones)
                    BeatsDevice.Feature.SHARING -> listOf(
                        Property.SHARING_MODE to BeatsDevice.SharingMode.getSharingModeFromInt(info.sharingMode),
                        Property.CHARGE_STATE to info.chargeState
                    )
                    BeatsDevice.Feature.HEART_RATE_SENSOR -> listOf(Property.HRM_STATE to info.hrsState)
                    // Only seeded when nothing has been stored yet
                    BeatsDevice.Feature.GAPA -> if (stored.firstOrNull { it.name == Property.GAPA } == null) {
                        // This is seeded with NONE only when the snapshot has no GAPA entry, so an
                        // existing authentication state is kept.
                        listOf(Property.GAPA to BeatsDevice.GapaAuthenticationState.NONE)
                    } else {
                        emptyList()
                    }
                    BeatsDevice.Feature.BUTTON_MODE_ASSISTANT_ANC -> listOf(Property.LISTENING_MODE_ROTATION to info.listeningModeRotation)
                    BeatsDevice.Feature.IN_CASE_TONE_VOLUME -> listOf(
                        Property.IN_CASE_TONE_VOLUME to info.ancMode,
                        Property.DEFAULT_IN_CASE_TONE_VOLUME to info.ancLevel
                    )
                }
                // Each pair is tied to the device address, and every paired value must be non-null
                // at this point, since !! throws otherwise.
                featureProperties.addAll(pairs.map { DeviceProperty(it.first, address, it.second!!) })
            }
            result.addAll(featureProperties)
            result
        } else {
            null
        }
    } else {
        // Without an address the caller's list is used unchanged and may be null.
        parameters.properties
    }

    // A null list means there is nothing to write, so downstream gets an empty list and the
    // repository is not called.
    if (properties == null) {
        emit(emptyList())
        return
    }
    // The whole list is written in one call with the flag set to true, and the returned flow is
    // only collected on the next lines.
    val flow = (useCase.repository as DevicePropertyRepository).setProperties(properties, true)
    // The collector comes from the use case and is built around this FlowCollector, so what the
    // write flow produces is handled there.
    val collector = useCase.collectors(this)
    flow.collect(collector)
}
