package us.zoom.zphone.zpbx.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;

import us.zoom.proguard.Logger2;

/**
 * The job the call pushes schedule (an incoming call or its cancel handled while the app is in the
 * background): running it lets the system keep the app's process up while the push is handled. The
 * push handling itself runs in the push strategy, so the job has nothing left to do and ends at once.
 */
public class PBXJobService extends JobService {
    private static final String TAG = "PBXJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger2.info(TAG, "onStartJob, jobId=%d", params == null ? -1 : params.getJobId());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
