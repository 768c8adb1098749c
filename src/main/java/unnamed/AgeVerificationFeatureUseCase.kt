package unnamed

/** Asks the web API's feature configuration whether the age verification feature is on. */
class AgeVerificationFeatureUseCase {
    val tag: String = "vienna_" + AgeVerificationFeatureUseCase::class.java.simpleName

    companion object {
        /** The feature's name in the configuration the API serves. */
        const val FEATURE = "age_verification"
    }
}
