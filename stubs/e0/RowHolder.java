// Stand-in for AndroidX RecyclerView.ViewHolder; only its type is used.
package e0;

public class RowHolder {
}
