// Stand-in for DefaultItemAnimator.MoveInfo; only its type is used.
package e0;

public class MoveRecord {
}
