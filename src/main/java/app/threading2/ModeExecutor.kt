package app.threading2

import handlers.MainHandlers
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

// Modes 0 and 2 run the command inline, 1 posts it to the shared handler, any other posts it to a new main-looper handler.
class ModeExecutor(val mode:Int): Executor { override fun execute(command: Runnable){ when(mode){ 0->command.run(); 1->MainHandlers.mainHandler().post(command); 2->command.run(); else->Handler(Looper.getMainLooper()).post(command) } } }
