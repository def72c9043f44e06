/*
 * Runs on the Timer's thread and only posts a HomeRefreshRunnable to the activity's uiHandler, so
 * view updates run on that handler's thread.
 */
package solraro.avsecurity.cleanup.activity;

import java.util.TimerTask;

class HomeRefreshTimerTask extends TimerTask {
    final HomeActivity activity;

    HomeRefreshTimerTask(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.uiHandler.post(new HomeRefreshRunnable(this));
    }
}
