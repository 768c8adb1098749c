package unnamed

import android.content.Context

/** Gives a job the context it runs with. */
class ContextSource(val context: Context)
