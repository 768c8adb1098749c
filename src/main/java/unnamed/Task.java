package unnamed;

/**
 * Pure contract; implementers define what apply returns and what accept's boolean means.
 */
public interface Task {
    SyncCallback apply();

    void cancel();

    boolean isFinished();

    boolean accept(TaskInput input);
}
