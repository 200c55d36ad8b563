/*
 * Stand-in for com.daimajia.swipe.implments.SwipeItemMangerImpl of daimajia AndroidSwipeLayout (not
 * served; the package name is the library's own spelling). It tracks which rows of an adapter are
 * swiped open: bindView hooks each row's SwipeLayout, opening a row in Single mode closes the others,
 * and getOpenItems answers [position] (or [-1] when none is open) in Single mode, all open positions
 * in Multiple mode.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwipeItemMangerImpl {
    public static final int INVALID_POSITION = -1;

    private final SwipeAdapterInterface swipeAdapterInterface;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private final Map<SwipeLayout, Memory> memories = new HashMap<>();
    private Attributes.Mode mode = Attributes.Mode.Single;
    private int openPosition = INVALID_POSITION;

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        this.swipeAdapterInterface = swipeAdapterInterface;
    }


    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
        memories.clear();
        openPosition = INVALID_POSITION;
    }

    public void bindView(View view, int position) {
        int resId = swipeAdapterInterface.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = view.getId() == resId && view instanceof SwipeLayout
                ? (SwipeLayout) view : (SwipeLayout) view.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        Memory memory = (Memory) swipeLayout.getTag(resId);
        if (memory == null) {
            memory = new Memory(position);
            swipeLayout.addSwipeListener(memory);
            swipeLayout.setTag(resId, memory);
            shownLayouts.add(swipeLayout);
            memories.put(swipeLayout, memory);
        } else {
            memory.position = position;
            shownLayouts.add(swipeLayout);
            memories.put(swipeLayout, memory);
        }
        if (isOpen(position)) {
            swipeLayout.open();
        } else {
            swipeLayout.close();
        }
    }

    public boolean isOpen(int position) {
        return mode == Attributes.Mode.Multiple ? openPositions.contains(position) : openPosition == position;
    }

    public List<Integer> getOpenItems() {
        if (mode == Attributes.Mode.Multiple) {
            return new ArrayList<>(openPositions);
        }
        return Collections.singletonList(openPosition);
    }

    /** The SwipeLayouts of the rows that are open now. */
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : shownLayouts) {
            Memory memory = memories.get(layout);
            if (memory != null && isOpen(memory.position)) {
                open.add(layout);
            }
        }
        return open;
    }

    public void closeAllItems() {
        if (mode == Attributes.Mode.Multiple) {
            openPositions.clear();
        } else {
            openPosition = INVALID_POSITION;
        }
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    public void closeAllExcept(SwipeLayout except) {
        for (SwipeLayout layout : shownLayouts) {
            if (layout != except) {
                layout.close();
            }
        }
    }

    /** Remembers a row's position and keeps the open set in step with its SwipeLayout. */
    private class Memory implements SwipeLayout.SwipeListener {
        int position;

        Memory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.add(position);
            } else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
            // the row counts as open until onClose
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.remove(position);
            } else if (openPosition == position) {
                openPosition = INVALID_POSITION;
            }
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            // dragging does not change which rows are open
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            // the layout settles into onOpen or onClose next
        }
    }
}
