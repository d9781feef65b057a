/*
 * Cancels upload work held in three places: an alarm broadcast, a JobScheduler job and a lazily
 * created delayed task. Initialization clears any pending alarm and job; cancelUploads later
 * clears all three. The job id comes from the package name and is cached.
 */
package app.measurement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.measurement.zzcw;

// Scheduler for upload tasks
public final class UploadScheduler extends ScheduledComponent {

    public FieldValue uploadTask;
    /**
     * Runs after the super constructor, so owner is already set; the service can be null, which
     * each use checks.
     */
    public final AlarmManager alarmManager = (AlarmManager) ((Job) this.owner).context.getSystemService("alarm");
    public Integer jobId;

    public UploadScheduler(ServiceContext serviceContext) {
        super(serviceContext);
    }

    @Override
    public final boolean onInitialize() {
        Job job = (Job) this.owner;
        AlarmManager alarmManager = this.alarmManager;
        // Cancelling needs a PendingIntent matching the scheduled one, so receiver class, action
        // and request code 0 must stay the same.
        if (alarmManager != null) {
            Context context = job.context;
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver");
            intent.setAction("com.google.android.gms.measurement.UPLOAD");
            PendingIntent broadcast = zzcw.zza(context, 0, intent, zzcw.zza);
            alarmManager.cancel(broadcast);
        }
        JobScheduler jobScheduler = (JobScheduler) job.context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            jobScheduler.cancel(getJobId());
        }
        return false;
    }

    public final void cancelUploads() {
        // Throws IllegalStateException if initialize has not run.
        ensureInitialized();
        getConfig().channel.log("Unscheduling upload");
        Job job = (Job) this.owner;
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            Context context = job.context;
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver");
            intent.setAction("com.google.android.gms.measurement.UPLOAD");
            PendingIntent broadcast = zzcw.zza(context, 0, intent, zzcw.zza);
            alarmManager.cancel(broadcast);
        }
        // The task is created on first use, so this may build it only to cancel it.
        getUploadTask().cancel();
        JobScheduler jobScheduler = (JobScheduler) job.context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            jobScheduler.cancel(getJobId());
        }
    }

    public final int getJobId() {
        if (this.jobId == null) {
            // Example: package app.demo gives measurementapp.demo, whose String.hashCode becomes
            // the id, computed once per instance.
            String str = "measurement";
            this.jobId = Integer.valueOf((str + ((Job) this.owner).context.getPackageName()).hashCode());
        }
        return this.jobId.intValue();
    }

    public final DelayedTask getUploadTask() {
        if (this.uploadTask == null) {
            // Built on first request with this scheduler, the context's job and the value 1.
            this.uploadTask = new FieldValue(this, this.env.job, 1);
        }
        return this.uploadTask;
    }
}
