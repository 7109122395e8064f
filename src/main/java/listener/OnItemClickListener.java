package listener;

/** A tap on the row at this position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
