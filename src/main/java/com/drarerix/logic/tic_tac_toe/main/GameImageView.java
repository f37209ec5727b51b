/*
 * Draws a 3x3 tic-tac-toe board into the view's canvas and turns touches into row and column
 * indexes for a listener. createBoard must run first: it sets the frame, board and square sizes
 * from the requested size and the screen, and every draw and touch method depends on them (all are
 * zero before that). onDraw draws nothing of its own until setTicTacToeBoard supplies a board; it
 * then layers the grid, the pieces and the winning line, in that order. onTouchEvent reports only
 * touch-downs that land inside the board.
 */
package com.drarerix.logic.tic_tac_toe.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarerix.logic.tic_tac_toe.core.TicTacToeBoard;

public class GameImageView  extends ImageView{
	/**
	 * Callback for a touch-down inside the board; row comes from the vertical position and col
	 * from the horizontal one, each 0 to 2.
	 */
	public interface OnClickListener
	{
		void onClicked(int row, int col);
	}
	
	/**
	 * One paint is shared by every draw method, and its settings carry over between calls, so each
	 * method sets the colour, style and stroke it needs before drawing.
	 */
	private Paint mPaint = null;
	
	/**
	 * Side of the square bitmap in pixels; the board is 16 px smaller, which leaves an 8 px margin
	 * on every side.
	 */
	private int mFrameSize = 0;
	private int mBoardSize = 0;
	/**
	 * Kept as a float so the three squares split the board without losing the remainder to integer
	 * division.
	 */
	private float mSquareSize = 0;
	
	private TicTacToeBoard mBoard;
	private OnClickListener mOnClickListener;
	private Bitmap mBitmap = null;
	
	/**
	 * Kept so createBoard can ask the window manager for the screen size.
	 */
	private Context mContext;
	public GameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
	}
	

	public void setTicTacToeBoard(TicTacToeBoard board)
	{
		mBoard = board;
	}
	
	/**
	 * Example: on a 1080x1920 screen with boardSize 900, the smaller side is 1080, so the frame is
	 * 900, the board is 884 and a square is about 294.67. Each screen dimension counts as at least
	 * 200 px.
	 */
	public void createBoard(int boardSize)
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		int ScreenWidth = 0;
		int ScreenHeight = 0;
		ScreenWidth = displaymetrics.widthPixels;
		ScreenHeight = displaymetrics.heightPixels;
		
		ScreenWidth = Math.max(200, ScreenWidth);
		ScreenHeight = Math.max(200, ScreenHeight);
		
		int SmallerScreenDimension = ScreenWidth;
		if(SmallerScreenDimension >= ScreenHeight)
			SmallerScreenDimension = ScreenHeight;
		
		// The frame never exceeds either the requested size or the smaller screen side.
		mFrameSize = Math.min(boardSize, SmallerScreenDimension);
		
		mBoardSize = mFrameSize-16;
		
		mSquareSize = mBoardSize / 3.0f;
		
		// A previous bitmap from an earlier call is released before a new one replaces it.
		if(mBitmap != null && mBitmap.isRecycled() == false)
			mBitmap.recycle();
		
		mBitmap = Bitmap.createBitmap(mFrameSize, mFrameSize,	Bitmap.Config.ARGB_8888);
		// The bitmap gives the view its frame-sized image content. The board itself is drawn in
		// onDraw onto the view's canvas.
		this.setImageBitmap(mBitmap);
	}
	
	public int getFrameSize()
	{
		return mFrameSize;
	}
	
	public int getBoardSize()
	{
		return mBoardSize;
	}
	
	public float getSquareSize()
	{
		return mSquareSize;
	}
	
	
	public void drawBoard(Canvas canvas)
	{	
		/* Draw board background */
	    int BoardLeft = (mFrameSize - mBoardSize) / 2;
	    // The board is square and centred in the frame, so top equals left. With frame 900 and
	    // board 884, left and top are 8 and right and bottom are 892.
	    int BoardTop = BoardLeft;
	    int BoardRight = BoardLeft + mBoardSize;
	    int BoardBottom = BoardTop + mBoardSize;
	    
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setColor(Color.rgb(23, 142, 48));
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(BoardLeft, BoardTop, BoardRight, BoardBottom, mPaint);
		
		
	    int ThinLineWidth = 1;
	    int GreyLineAlpha = 200;
	    int WhiteLineAlpha = 30;
	    int WhiteColor = Color.WHITE;
	    int GreyColor = Color.BLACK;

		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeWidth(ThinLineWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLACK);
	    // Runs for i = 1 and 2, the two inner lines in each direction. Each is a dark line one
	    // pixel before the boundary followed by a faint white line on it. With left 8 and square
	    // 294.67, i = 1 gives the dark line at 302 and the white line at 303.
	    for(float i=1.0f; i<3.0f; i+=1.0f)
	    {
			int y = BoardLeft-1 + Math.round(mSquareSize*i);
			int x = BoardTop-1 + Math.round(mSquareSize*i);
			
			
			mPaint.setColor(GreyColor);
			mPaint.setAlpha(GreyLineAlpha);
			
			 /* Draw horazontal lines */
			canvas.drawLine(BoardLeft, y, BoardRight, y, mPaint);
			
			/* Draw vertical lines */
			canvas.drawLine(x, BoardTop, x, BoardTop + 3.0f*mSquareSize, mPaint);
	        
			
			y = Math.round(BoardLeft + mSquareSize*i);
			x = Math.round(BoardTop + mSquareSize*i);
			
			mPaint.setColor(WhiteColor);  
			mPaint.setAlpha(WhiteLineAlpha);
			/* Draw horazontal lines */
			canvas.drawLine(BoardLeft, y, BoardRight, y, mPaint);
			
			/* Draw vertical lines */
			canvas.drawLine(x, BoardTop, x, BoardTop + 3.0f*mSquareSize, mPaint);
		}
	    
	    /* Draw board border */
	    ThinLineWidth = 2;
	    // ThinLineWidth / 2.0f is float division, so the offset is -1.0. This shifts each 2 px
	    // border stroke half its width up and left.
	    float Offset = -ThinLineWidth / 2.0f;
	    
		mPaint.setStrokeWidth(ThinLineWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLACK);
		mPaint.setAlpha(255);

		// The right and bottom edges use 3 * mSquareSize, which matches mBoardSize apart from
		// float rounding.
		canvas.drawLine(BoardLeft+Offset, BoardTop+Offset, BoardRight+Offset, BoardTop + Offset, mPaint); // Horizontal line
		canvas.drawLine(BoardLeft+Offset, BoardTop+Offset, BoardLeft + Offset, BoardTop + 3.0f*mSquareSize + Offset, mPaint); // Vertical line
		canvas.drawLine(BoardLeft+Offset, BoardTop + 3.0f*mSquareSize + Offset, BoardRight+Offset, BoardTop + 3.0f*mSquareSize + Offset, mPaint); // Horizontal line
		canvas.drawLine(BoardLeft + 3.0f*mSquareSize + Offset, BoardTop+Offset, BoardLeft + 3.0f*mSquareSize + Offset, BoardTop + 3.0f*mSquareSize + Offset, mPaint); // Vertical line
	}
	
	// Draws white corner marks around the square centred at (posX, posY)
	public void drawFocus(Canvas canvas, float posX, float posY, float fHalfDiscWidth)
	{
		int alpha = 255;
		mPaint.setColor(Color.WHITE);
		mPaint.setAlpha(alpha);
		mPaint.setStrokeWidth(2.0f);
		mPaint.setStyle(Paint.Style.FILL);
		
		// Each corner mark has two arms, each a quarter of the full square width. For
		// fHalfDiscWidth 40, the square is 80 wide and each arm is 20 long, pointing inward along
		// an edge.
		float fLongLineLength = fHalfDiscWidth / 2;
		float startX, startY, endX, endY;
	         
		// Top left
		startX = posX - fHalfDiscWidth;
        startY = posY - fHalfDiscWidth;
        endX = startX + fLongLineLength;
        endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        // Vertical line
        endX = startX;
        endY = startY + fLongLineLength;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        
        // top right
        startX = posX + fHalfDiscWidth;
        startY = posY - fHalfDiscWidth;
        endX = startX - fLongLineLength;
        endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        // Vertical line
        endX = startX;
        endY = startY + fLongLineLength;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        
        // bottom left
        startX = posX - fHalfDiscWidth;
        startY = posY + fHalfDiscWidth;
        endX = startX + fLongLineLength;
        endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        // Vertical line
        endX = startX;
        endY = startY - fLongLineLength;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        
        // bottom right
        startX = posX + fHalfDiscWidth;
        startY = posY + fHalfDiscWidth;
        endX = startX - fLongLineLength;
        endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        // Vertical line
        endX = startX;
        endY = startY - fLongLineLength;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
	}
	
	/**
	 * Draws two diagonals through the centre, a quarter of a square thick with round caps. Each
	 * reaches square/3.5 from the centre along both axes; for square 294.67 that is a stroke of
	 * about 73.7 and a reach of about 84.2. The round cap stays on the shared paint for later
	 * draws.
	 */
	private void drawCross(Canvas canvas, float posX, float posY, float fDiscWidth)
	{
		mPaint.setStrokeWidth(mSquareSize/4);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		float delta = (float) (mSquareSize / 3.5);
		canvas.drawLine(posX-delta, posY-delta, posX+delta, posY+delta, mPaint);
		canvas.drawLine(posX+delta, posY-delta, posX-delta, posY+delta, mPaint);
	}
	
	/**
	 * Draws a white ring of radius fDiscWidth / 1.5 and a stroke a quarter of a square. As
	 * drawDiscs passes 40% of the square, a 294.67 square gives a radius of about 78.6.
	 */
	private void drawCircle(Canvas canvas, float posX, float posY, float fDiscWidth)
	{	
		mPaint.setStrokeWidth(mSquareSize/4);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
	
		canvas.drawCircle(posX, posY, fDiscWidth/1.5f, mPaint);
	}
	
	public void drawDiscs(Canvas canvas)
	{
	    // Same margin as the board's left edge, but as a float, so the cell centres are not
	    // rounded.
	    float startX = ((float)mFrameSize - mBoardSize) / 2;
	    float startY = startX;
	    
	    for(int i=0; i<3; i++)
	    {
	      for(int j=0; j<3; j++)
	      {
	        float CenterX = startX + j*mSquareSize + (mSquareSize / 2);
	        float CenterY = startY + i*mSquareSize + (mSquareSize / 2);
	        // Passed to drawCross and drawCircle; it is 40% of the square size.
	        float fDiscWidth = (float) (mSquareSize*0.8 / 2);
	        
	        // The board is read row-major, so index i * 3 + j is row i, column j. BLACK draws a cross,
	        // WHITE a circle, and any other value leaves the square empty.
	        int piece = mBoard.getBoard()[i * 3 + j];
	        if(piece == TicTacToeBoard.BLACK)
	        {
	        	drawCross(canvas, CenterX, CenterY, fDiscWidth);
	        }
	        else if(piece == TicTacToeBoard.WHITE)
	        {
	        	drawCircle(canvas, CenterX, CenterY, fDiscWidth);
	        }
	      }
	    }
	}
	
	
	/**
	 * Draws a red stroke one sixth of a square thick across the winning line, inset a quarter
	 * square from the board edge at both ends.
	 */
	public void drawEndLine(Canvas canvas)
	{
		mPaint.setStrokeWidth(mSquareSize/6);
		mPaint.setStyle(Paint.Style.STROKE);
	    mPaint.setColor(Color.RED);
	    int BoardLeft = (mFrameSize - mBoardSize) / 2;
	    int BoardRight = BoardLeft + mBoardSize;
	    
	    // 1-3: rows, 4-6: columns, 7-8: diagonals
	    int line = mBoard.getEndLine();

	    if(line == 1)
	    	canvas.drawLine(Math.round(BoardLeft+mSquareSize/4),	Math.round(BoardLeft+mSquareSize/2), Math.round(BoardRight-mSquareSize/4),	Math.round(BoardLeft+mSquareSize/2),mPaint);
	    else if(line == 2)
	    	canvas.drawLine(Math.round(BoardLeft+mSquareSize/4),	Math.round(BoardLeft+mSquareSize/2+mSquareSize), Math.round(BoardRight-mSquareSize/4),	Math.round(BoardLeft+mSquareSize/2+mSquareSize),mPaint);
	    else if(line == 3)
	    	canvas.drawLine(Math.round(BoardLeft+mSquareSize/4),	Math.round(BoardLeft+mSquareSize/2+mSquareSize*2), Math.round(BoardRight-mSquareSize/4),	Math.round(BoardLeft+mSquareSize/2+mSquareSize*2),mPaint);
	    else if(line == 4)
	    	canvas.drawLine(Math.round(BoardLeft+mSquareSize/2), Math.round(BoardLeft+mSquareSize/4), Math.round(BoardLeft+mSquareSize/2), Math.round(BoardRight-mSquareSize/4), mPaint);
	    else if(line == 5)
	    	canvas.drawLine(Math.round(BoardLeft+mSquareSize/2+mSquareSize), Math.round(BoardLeft+mSquareSize/4), Math.round(BoardLeft+mSquareSize/2+mSquareSize), Math.round(BoardRight-mSquareSize/4), mPaint);
	    else if(line == 6)
	    	canvas.drawLine(Math.round(BoardRight-mSquareSize/2), Math.round(BoardLeft+mSquareSize/4), Math.round(BoardRight-mSquareSize/2), Math.round(BoardRight-mSquareSize/4), mPaint);
	    else if(line == 7)
	    	canvas.drawLine(Math.round(BoardLeft+mSquareSize/4), Math.round(BoardLeft+mSquareSize/4), Math.round(BoardRight-mSquareSize/4),	Math.round(BoardRight-mSquareSize/4), mPaint);
	    else if(line == 8)
	    	 canvas.drawLine(Math.round(BoardRight-mSquareSize/4), Math.round(BoardLeft+mSquareSize/4), Math.round(BoardLeft+mSquareSize/4),	Math.round(BoardRight-mSquareSize/4), mPaint);
	}
	
	
	/**
	 * The grid goes first so the pieces and the end line cover it. super.onDraw then paints the
	 * ImageView's own bitmap over all of them.
	 */
	@Override
	public void onDraw(Canvas canvas) 
	{
		if(mBoard != null)
			{
				drawBoard(canvas);
				drawDiscs(canvas);
				drawEndLine(canvas);
			}
		 super.onDraw(canvas);
	}
	
	public void setOnClickListener(OnClickListener listener)
	{
		mOnClickListener = listener;
	}
	
	/**
	 * Consumes every event by returning true, so the later events of a gesture still reach the
	 * view. It redraws after each one.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
	    super.onTouchEvent(event);          
	    
	    float x = event.getX();
	    float y = event.getY();
	    
	    // Touch coordinates are relative to the view, and so is the board's offset inside the
	    // frame.
	    int left = (mFrameSize - mBoardSize) / 2;
	    int top = left;
	    
	    // The bounds are strict, so touches on the outer edge pixels are ignored. Inside them, the
	    // divisions below always fall in 0 to 2.
	    boolean bInBoard = (x > left && y > top && (x < (left + mBoardSize)) && (y < (top + mBoardSize)));
	    
	    // The cell index is the whole number of squares from the board edge. With left 8 and
	    // square 294.67, x = 400 gives 392 / 294.67 = 1.33, so column 1.
	    int squareIndexX = (int) ((x - left) / mSquareSize);
	    int squareIndexY = (int) ((y - top) / mSquareSize);
	    
	    if(event.getAction() == MotionEvent.ACTION_DOWN)
	    {
	    	// The vertical index is passed as the row and the horizontal index as the column.
	    	if(mOnClickListener != null && bInBoard)
	    		mOnClickListener.onClicked(squareIndexY, squareIndexX);
	    }
	    
	    invalidate();
	    return true;
	}
	
	

	/**
	 * The image is cleared before the bitmap is recycled, since a recycled bitmap can no longer be
	 * drawn.
	 */
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		this.setImageBitmap(null);	
		if(mBitmap != null && mBitmap.isRecycled() == false)
			mBitmap.recycle();
	}
}
