package jobs;

/**
 * The entry type MultiTaskCallback's default kind filters for: it hands back its argument only
 * when it is a TaskEntry, and null for anything else.
 */
public class TaskEntry {
}
