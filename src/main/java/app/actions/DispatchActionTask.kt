package app.actions

class DispatchActionTask(private val model: MenuViewModel, private val request: MainAction) {

    suspend fun invokeSuspend() {



        // emit can suspend until the command is accepted, so it runs in a coroutine.
        model.menuCommands.emit(request)
    }


}
