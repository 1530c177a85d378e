package app.actions

class DispatchEffectTask(private val model: MenuViewModel, private val request: AdapterUpdate) {

    suspend fun invokeSuspend() {

        // emit can suspend until the event is accepted, so it runs in a coroutine.
        model.menuEvents.emit(request)


    }


}
