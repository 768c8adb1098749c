/*
 * Builds a two-column product grid. x binds the hosting ConnectGuideBaseActivity, z inflates the
 * layout, and J loads products through ProductLoader, pairs each with a drawable id in a type-1
 * TourItem, adds a type-0 footer entry and hands the list to a ProductTourAdapter on the
 * RecyclerView. J reads listener, so it relies on x having run first. B undoes J's wiring and C
 * drops the activity reference.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.apple.vienna.v4.coreutil.model.data.Product;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

/**
 * A fragment showing the product tour as a grid of products.
 */
public class ProductTourGridFragment extends LifecycleHookFragment
{
    /**
     * Set only by x and cleared by C, so it is non-null exactly while attached is true.
     */
    public ConnectGuideBaseActivity listener;
    public ProductTourAdapter adapter;
    public boolean attached = false;
    /**
     * Runnable whose owner is this fragment; J hands it to the adapter and B takes it back.
     */
    public final LayoutRunnable handler;

    public ProductTourGridFragment() {
        LayoutRunnable runnable = new LayoutRunnable(25);
        runnable.owner = this;
        VarHandle.storeStoreFence();
        handler = runnable;
    }

    @Override
    public final void B() {
        // Nulling adapter.handler cuts the adapter's link back to this fragment through the
        // runnable.
        ProductTourAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.handler = null;
            this.adapter = null;
        }
        // The view may already be gone; when present, the RecyclerView drops its scroll listeners,
        // adapter and layout manager so none of J's wiring stays attached.
        View view = getView();
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(com.apple.bnd.R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.clearOnScrollListeners();
                recyclerView.setAdapter(null);
                recyclerView.setLayoutManager(null);
            }
        }
    }

    @Override
    public final void C() {
        listener = null;
        attached = false;
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(com.apple.bnd.R.layout.fragment_product_tour_grid, container, false);
    }

    @Override
    public final void x(Context context) {
        super.x(context);
        // Rejects any other host with a RuntimeException, so listener never holds another type.
        if (!(context instanceof ConnectGuideBaseActivity)) {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
        listener = (ConnectGuideBaseActivity) context;
        attached = true;
    }

    @Override
    public final void J(View view, Bundle savedInstanceState) {
        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.apple.bnd.R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerScrollStopper());
        recyclerView.setFocusable(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(layoutManager);
        View bottomGradientView = view.findViewById(com.apple.bnd.R.id.bottomGradientView);
        ProductTourAdapter newAdapter = new ProductTourAdapter();
        // itemHeight stays 0 until the height of bottomGradientView is read below.
        newAdapter.itemHeight = 0;
        AdapterCallback callback = new AdapterCallback(4);
        callback.adapter = newAdapter;
        VarHandle.storeStoreFence();
        newAdapter.callback = callback;
        VarHandle.storeStoreFence();
        adapter = newAdapter;
        newAdapter.footerEnabled = true;
        // Append a footer entry when there are items but no footer yet
        ArrayList currentItems = newAdapter.items;
        // indexOfViewType(0, ...) returning -1 means no type-0 entry exists yet, so at most one
        // footer is added; a null or empty list gets none.
        if (currentItems != null && currentItems.size() > 0
                && ProductTourAdapter.indexOfViewType(0, newAdapter.items) == -1) {
            TourItem footer = new TourItem();
            footer.data = null;
            footer.type = 0;
            currentItems.add(footer);
        }
        newAdapter.d();
        adapter.transformEnabled = true;
        adapter.transformItems(adapter.items);
        adapter.d();
        // Read during J, so this is whatever measured height the view has at this moment;
        // ViewHeightListener and the posted FutureTaskRunner also receive bottomGradientView.
        adapter.itemHeight = bottomGradientView.getMeasuredHeight();
        adapter.d();
        ProductTourAdapter adapter = this.adapter;
        adapter.handler = handler;
        ConnectGuideBaseActivity listener = this.listener;

        ArrayList productItemList = new ArrayList<>();
        ProductHelper productHelper = new ProductHelper(listener, 12);
        ArrayList products = ProductLoader.loadProducts(listener);
        int productCount = products.size();
        for (int i = 0; i < productCount; i++) {
            Product product = (Product) products.get(i);
            // Each id must parse as an int, or parseInt throws NumberFormatException and J stops;
            // for id "7" the resolver is asked for the drawable of 7.
            int productId = Integer.parseInt(product.getId());
            String name = product.getName();
            int drawableRes = ((DrawableResolver) productHelper.resolver).getDrawableRes(productId);
            ProductItem productItem = new ProductItem();
            productItem.id = productId;
            productItem.drawableRes = drawableRes;
            productItem.name = name;
            VarHandle.storeStoreFence();
            productItemList.add(productItem);
        }
        // Replaces the list built above with one type-1 TourItem per product. With three products
        // the list ends as three type-1 items and one type-0 footer; with none it stays empty and
        // gets no footer.
        adapter.items = new ArrayList<>();
        int itemCount = productItemList.size();
        for (int i = 0; i < itemCount; i++) {
            TourItem item = new TourItem();
            item.data = productItemList.get(i);
            item.type = 1;
            adapter.items.add(item);
        }
        if (adapter.transformEnabled) {
            adapter.transformItems(adapter.items);
        }
        if (adapter.footerEnabled) {
            ArrayList items = adapter.items;
            if (items != null && items.size() > 0
                    && ProductTourAdapter.indexOfViewType(0, adapter.items) == -1) {
                TourItem footer = new TourItem();
                footer.data = null;
                footer.type = 0;
                items.add(footer);
            }
        }
        ViewHeightListener listener1 =
                new ViewHeightListener();
        listener1.owner = this;
        listener1.anchorView = bottomGradientView;
        VarHandle.storeStoreFence();
        // A global layout listener fires after layout passes, and view.post runs FutureTaskRunner
        // after the current message, so both act later than J itself.
        bottomGradientView.getViewTreeObserver().addOnGlobalLayoutListener(listener1);
        FutureTaskRunner fromFutureTask = new FutureTaskRunner(2);
        fromFutureTask.fragment = this;
        fromFutureTask.rootView = view;
        fromFutureTask.gradientView = bottomGradientView;
        VarHandle.storeStoreFence();
        view.post(fromFutureTask);
        layoutManager.setSpanSizeLookup(new PriorityFilter(this));

        // The adapter is attached only after its list, footer and span lookup are in place; the
        // cast needs the item animator to be a SimpleItemAnimator.
        recyclerView.setAdapter(this.adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
