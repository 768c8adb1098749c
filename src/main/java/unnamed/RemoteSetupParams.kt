package unnamed

import com.apple.vienna.v5.interaction.holder.BeatsRemoteService

/** What RemoteSetupUseCase attaches: the client, the bound service, and whether a client already attached is replaced. */
class RemoteSetupParams(val client: Any?, val service: BeatsRemoteService?, val replace: Boolean)
