/*
 * Runs on the UI thread once a search finishes. It copies the result count into searchMode, which
 * ResultAdapter.getCount returns, then tells searchCallback the data changed.
 */
package com.mimerex.components;

final class NotifyResultsTask implements Runnable {
    final SearchTask task;
    NotifyResultsTask(SearchTask t) { this.task = t; }
    @Override
    public final void run() {
        this.task.owner.owner.searchMode = this.task.owner.owner.results.size();
        this.task.owner.owner.searchCallback.notifyDataSetChanged();
    }
}
