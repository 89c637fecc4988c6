/*
 * Immutable progress snapshot of offline model loading: completed out of total models, the model
 * just handled (or null), and a status.
 */
package com.seltatia.styles.imageloader;

public class StyleLoadState {

    public enum LoadStatus {
        IN_PROGRESS, INCOMPLETE, COMPLETE
    }

    public final int completed;
    public final int total;
    public final String currentModel;
    public final LoadStatus status;

    public StyleLoadState(int completed, int total, String currentModel, LoadStatus status) {
        this.completed = completed;
        this.total = total;
        this.currentModel = currentModel;
        this.status = status;
    }

    /**
     * IN_PROGRESS is the only status that is not done.
     */
    public boolean isDone() {
        return status == LoadStatus.INCOMPLETE || status == LoadStatus.COMPLETE;
    }
}
