/* Stand-in for the support library's RecyclerView (android.support.v7 is not served here): it creates
 * and binds one view per adapter item, lines them up in its layout manager's orientation and hands
 * touches to its OnItemTouchListeners. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter adapter;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<OnItemTouchListener>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub; the library's RecyclerView keeps this size hint.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Empty here; the library's class sizes its cache of off-screen views with it.
     */
    public void setItemViewCacheSize(int size) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.getOrientation());
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        populate();
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        // Unlike the library, which builds and reuses views only for visible items, this stub
        // creates and binds a view for every item at once.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        // Items keep their own size along the list and run on past its edge instead of being squeezed.
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean horizontal = getOrientation() == HORIZONTAL;
        super.measureChildWithMargins(child, horizontal ? unbounded : widthSpec, 0, horizontal ? heightSpec : unbounded, 0);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        // Child index stands for adapter position, which holds only because every item has a
        // child, in order.
        return indexOfChild(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dispatchToTouchListeners(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events after a down that no child took come here only; the listeners see them as well.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dispatchToTouchListeners(event);
        }
        return true;
    }

    private boolean dispatchToTouchListeners(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                listener.onTouchEvent(this, event);
                return true;
            }
        }
        return false;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.populate();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
