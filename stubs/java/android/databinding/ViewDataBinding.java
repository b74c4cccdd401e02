// Stand-in for the data binding runtime's ViewDataBinding: finds the views of a layout as the data
// binding compiler tags them, and runs a binding's pending bindings on the main thread's next turn.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View root;
    private final Runnable rebind = this::executePendingBindings;
    private ViewDataBinding containingBinding;
    private boolean rebindRequested;

    /**
     * The binding component and local field count are dropped here; the library's constructor
     * keeps the component and makes a listener slot for each observed local field.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object variable);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        rebindRequested = false;
        MAIN.removeCallbacks(rebind);
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
        } else if (!rebindRequested) {
            rebindRequested = true;
            // The library, from API 16 on, waits for the next Choreographer frame rather than
            // posting to the looper.
            MAIN.post(rebind);
        }
    }

    /** No observer can subscribe to a binding here, so a changed property has no one to tell. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        // Sets the view's plain tag, replacing any tag it held; the library, from API 14 on,
        // stores the binding under its own tag key instead.
        view.setTag(this);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        binding.containingBinding = this;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /**
     * The views of a layout by index: the root (tag "layout/NAME_0") at 0, views tagged "binding_N"
     * at N, views in viewsWithIds by their id, and the layouts included in bound view N as includes
     * names them.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = tagOf(view);
        int index;
        if (isRoot && tag.startsWith("layout/")) {
            index = 0;
        } else if (tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else {
            index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes == null || index < 0 ? null : includes.layouts[index];
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String childTag = tagOf(child);
            int include = included == null || !childTag.startsWith("layout/") ? -1
                    : Arrays.asList(included).indexOf(childTag.substring(7, childTag.lastIndexOf('_')));
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static String tagOf(View view) {
        return view.getTag() instanceof String ? (String) view.getTag() : "";
    }

    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
