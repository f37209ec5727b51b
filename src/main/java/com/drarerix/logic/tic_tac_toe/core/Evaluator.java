/*
 * Keeps a learned score for each tic-tac-toe board position in an int table, indexed by a base-3
 * code of the nine cells. getBoardIndexCode turns a board into that code from one player's side.
 * setValue stores a score under all eight rotated and mirrored codes of a board, and getValue
 * reads only the plain code, so a score learned in one orientation is found in every equivalent
 * one. The table can be loaded from, saved to and cleared in storage per mode through Information.
 */
package com.drarerix.logic.tic_tac_toe.core;

import android.content.Context;

public class Evaluator {
    private int[] mMemory;

    // ************************************************************************************
    // ****************************** convert board to index ******************************
    // ************************************************************************************
    private static int[] ORDER                       = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Each table lists, for code position i, which board cell is read; for example,
     * ORDER_CLOCKWISE_180 reads the cells in reverse.
     */
    private static int[] ORDER_CLOCKWISE_90          = {2, 5, 8, 1, 4, 7, 0, 3, 6};
    private static int[] ORDER_CLOCKWISE_180         = {8, 7, 6, 5, 4, 3, 2, 1, 0};
    private static int[] ORDER_CLOCKWISE_270         = {6, 3, 0, 7, 4, 1, 8, 5, 2};
    private static int[] ORDER_FLIP                  = {0, 3, 6, 1, 4, 7, 2, 5, 8};
    private static int[] ORDER_FLIP_CLOCKWISE_90     = {2, 1, 0, 5, 4, 3, 8, 7, 6};
    private static int[] ORDER_FLIP_CLOCKWISE_180    = {8, 5, 2, 7, 4, 1, 6, 3, 0};
    private static int[] ORDER_FLIP_CLOCKWISE_270    = {6, 7, 8, 3, 4, 5, 0, 1, 2};

    // ************************************************************************************
    // ************************************* constructor **********************************
    // ************************************************************************************

    public Evaluator() {
        init();
    }

    public void init() {
        // one entry for every possible board: each of the 9 cells holds one of 3 values
        mMemory = new int[(int)Math.pow(3, 9)];

        for (int i=0; i<mMemory.length; i++) {
            mMemory[i] = 0;
        }
    }

    /**
     * A null from storage (nothing saved, cleared, or unreadable) falls back to a fresh zero table
     * of 19683 entries.
     */
    public void loadMemory(Context context, String mode) {
        mMemory = Information.getMemory(context, mode);

        if (mMemory == null) {
            init();
        }
    }

    public void saveMemory(Context context, String mode) {
        Information.setMemory(context, mode, mMemory);
    }

    /**
     * Clears only the stored copy; mMemory keeps its values until init or loadMemory runs.
     */
    public void clearMemory(Context context, String mode) {
        Information.clearMemory(context, mode);
    }

    // ************************************************************************************
    // ************************************ get index *************************************
    // ************************************************************************************
    public int getBoardIndexCode(TicTacToeBoard board, int type) {
        // Worked example: the cells are read as digits, first cell most significant. A board of
        // all zero cells gives digit 1 nine times, which is code 9841. Codes range from 0 to
        // 19682, matching the table size of 3^9 = 19683.
        int code = 0;

        int[] boardArray = board.getBoard();
        for (int i=0; i<9; i++) {
            // BLACK reads the board as is. Any other type negates each cell, so both players
            // share one table.
            if (type == TicTacToeBoard.BLACK)
                code = 3 * code + (boardArray[i] + 1); // map cell value -1..1 to base-3 digit 0..2
            else
                code = 3 * code + (-boardArray[i] + 1); // same, seen from the other player's side
        }

        return code;
    }

    // index code of the board after one of 8 rotations/reflections
    // (0..3: rotations by 0, 90, 180, 270 degrees; 4..7: the same applied to the flipped board)
    public int getBoardIndexCode(TicTacToeBoard board, int type, int clockwise) {
        int code = 0;

        int[] boardArray = board.getBoard();
        int[] index = ORDER;

        // Any clockwise value outside 0..7 keeps the plain order and gives the same code as the
        // two-argument overload.
        if (clockwise == 0) {
            index = ORDER;
        }
        else if (clockwise == 1) {
            index = ORDER_CLOCKWISE_90;
        }
        else if (clockwise == 2) {
            index = ORDER_CLOCKWISE_180;
        }
        else if (clockwise == 3) {
            index = ORDER_CLOCKWISE_270;
        }
        else if (clockwise == 4) {
            index = ORDER_FLIP;
        }
        else if (clockwise == 5) {
            index = ORDER_FLIP_CLOCKWISE_90;
        }
        else if (clockwise == 6) {
            index = ORDER_FLIP_CLOCKWISE_180;
        }
        else if (clockwise == 7) {
            index = ORDER_FLIP_CLOCKWISE_270;
        }

        for (int i=0; i<9; i++) {
            if (type == TicTacToeBoard.BLACK)
                code = 3 * code + (boardArray[index[i]] + 1); // map cell value -1..1 to base-3 digit 0..2
            else
                code = 3 * code + (-boardArray[index[i]] + 1); // same, seen from the other player's side
        }

        return code;
    }

    public int getValue(TicTacToeBoard board, int type) {
        return mMemory[getBoardIndexCode(board, type)];
    }

    // ************************************************************************************
    // ************************************ set value *************************************
    // ************************************************************************************
    public void setValue(TicTacToeBoard board, int type, int value) {
        // Writing all eight symmetric codes is what lets getValue find the score from any
        // orientation. For symmetric boards whose codes coincide, the same value is simply written
        // twice.
        for (int i=0; i<8; i++) {
            mMemory[getBoardIndexCode(board, type, i)] = value;
        }
    }
}
