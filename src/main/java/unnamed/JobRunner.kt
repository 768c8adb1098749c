package unnamed

/** Runs a JobRequest: hands the request's context to its callback. */
class JobRunner {
    fun run(request: JobRequest) {
        request.callback(request.source.context)
    }
}
