/*
 * Main-thread half of the home refresh. HomeRefreshTimerTask posts it to the UI handler, and it
 * recomputes the RAM figure and then redraws ramView.
 */
package solraro.avsecurity.cleanup.activity;

class HomeRefreshRunnable implements Runnable {
    final HomeRefreshTimerTask timerTask;

    HomeRefreshRunnable(HomeRefreshTimerTask homeRefreshTimerTask) {
        timerTask = homeRefreshTimerTask;
    }

    @Override
    public void run() {
        timerTask.activity.updateRamDisplay(); // updates ram percentage
        timerTask.activity.ramView.invalidate(); // updates display
    }
}
