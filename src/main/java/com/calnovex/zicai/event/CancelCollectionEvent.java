package com.calnovex.zicai.event;

/**
 * An item uncollected in its details: its position in the collections list.
 */
public class CancelCollectionEvent {

    private int position;

    public CancelCollectionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
