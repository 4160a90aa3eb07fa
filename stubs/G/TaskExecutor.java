// Stand-in for the shrunk build's task executor of Play services tasks; only its type is used.
package G;

public class TaskExecutor {
}
