// Stand-in for DefaultItemAnimator.ChangeInfo; only its type is used.
package e0;

public class ChangeRecord {
}
