package unnamed

import android.content.Context

/** A job for JobRunner: the callback to run with the source's context; force is the third value its caller passes. */
class JobRequest(val source: ContextSource, val callback: (Context) -> Unit, val force: Boolean)
