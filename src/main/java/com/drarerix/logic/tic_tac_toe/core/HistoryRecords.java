/*
 * Holds board snapshots in the order they were added. add stores board.getCopy() rather than the
 * passed board, and get returns entries by that insertion index.
 */
package com.drarerix.logic.tic_tac_toe.core;

import java.util.ArrayList;

public class HistoryRecords {
    private ArrayList<TicTacToeBoard> mHistory;

    public HistoryRecords () {
        mHistory = new ArrayList<TicTacToeBoard>();
    }

    public void clear() {
        mHistory.clear();
    }

    public void add(TicTacToeBoard board) {
        mHistory.add(board.getCopy());
    }

    public TicTacToeBoard get(int index) {
        return mHistory.get(index);
    }

    public int size() {
        return mHistory.size();
    }
}
