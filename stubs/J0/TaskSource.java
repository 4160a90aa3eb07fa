// Stand-in for the shrunk build's Play services task source; only its type is used.
package J0;

public class TaskSource {
}
