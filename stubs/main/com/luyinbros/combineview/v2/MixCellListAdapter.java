package com.luyinbros.combineview.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.luyinbros.combineview.common.ViewHolderLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the combineview library, which no registry serves: a RecyclerView adapter made of
 * cells, its rows in the order status cell, data cells, load-more footer. A view type carries the
 * index of its cell above the cell's own type, so the cells' types stay apart.
 */
public class MixCellListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CELL_SHIFT = 16;

    private final LayoutInflater inflater;
    private final List<RecyclerViewCell> cells = new ArrayList<>();
    private final List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
    private RecyclerViewCell statusCell;
    private LoadingMoreCell loadMoreCell;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    public MixCellListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setStatusCell(StatusCell cell) {
        statusCell = cell;
        cell.attach(this);
    }

    public void setLoadMoreCell(LoadingMoreCell cell) {
        loadMoreCell = cell;
        cell.attach(this);
    }

    public void addCell(RecyclerViewCell cell) {
        cells.add(cell);
        cell.attach(this);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreCell != null && loadMoreCell.isEnable();
    }

    /**
     * Rows of the data cells only, without the status row and the footer.
     */
    public int getTotalCount() {
        int count = 0;
        for (RecyclerViewCell cell : cells) {
            count += rows(cell);
        }
        return count;
    }

    private List<RecyclerViewCell> ordered() {
        List<RecyclerViewCell> all = new ArrayList<>();
        if (statusCell != null) {
            all.add(statusCell);
        }
        all.addAll(cells);
        if (loadMoreCell != null) {
            all.add(loadMoreCell);
        }
        return all;
    }

    private static int rows(RecyclerViewCell cell) {
        return cell.isEnable() ? cell.getCount() : 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerViewCell cell : ordered()) {
            count += rows(cell);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        List<RecyclerViewCell> all = ordered();
        for (int i = 0; i < all.size(); i++) {
            int rows = rows(all.get(i));
            if (position < rows) {
                return (i << CELL_SHIFT) | all.get(i).getItemViewType(position);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewCell cell = ordered().get(viewType >>> CELL_SHIFT);
        return cell.onCreateViewHolder(inflater, parent, viewType & ((1 << CELL_SHIFT) - 1));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (RecyclerViewCell cell : ordered()) {
            int rows = rows(cell);
            if (position < rows) {
                cell.onBindViewHolder(holder, position);
                return;
            }
            position -= rows;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderLifecycle) {
            ((ViewHolderLifecycle) holder).onViewAttachedToWindow();
        }
        if (loadMoreCell != null && recyclerView != null
                && holder.getItemViewType() >>> CELL_SHIFT == ordered().size() - 1) {
            // Posted, so the footer never asks for more while the RecyclerView lays out.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreCell.onVisible(holder);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderLifecycle) {
            ((ViewHolderLifecycle) holder).onViewDetachedFromWindow();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    List<RecyclerView.ItemDecoration> getItemDecorations() {
        return decorations;
    }

    void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (!decorations.contains(decoration)) {
            decorations.add(decoration);
        }
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Takes the decoration off the RecyclerView but keeps it, so addItemDecoration can put it back.
     */
    void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(decoration);
        }
    }
}
