package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ToolGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    // Every fifth item spans two columns.
    @Override
    public final int getSpanSize(int position) {
        // Positions are zero-based, so 4, 9 and 14 span two columns.
        return (position + 1) % 5 == 0 ? 2 : 1;
    }
}
