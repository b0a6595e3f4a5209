package flow

fun interface DataFlow {
    suspend fun invokeSuspend(collector: DataCollector)
}
