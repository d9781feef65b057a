package us.zoom.zphone.zpbx.ptt

import android.os.CountDownTimer

/**
 * The value passed as seconds is converted to milliseconds for CountDownTimer's total time, and
 * ticks come every 1,000 ms.
 */
class PttCountDownTimer constructor(seconds: Long): CountDownTimer(seconds * 1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 9,999 ms left gives 9.
        val restSeconds = millisUntilFinished / 1000
        CmmPttManager.updateRemainingSeconds(restSeconds)
       if(restSeconds ==9L){
           CmmPttManager.onNineSecondsLeft()
       }
    }

    override fun onFinish() {
        CmmPttManager.release()
        CmmPttManager.stopSpeakTimer()
    }


}
