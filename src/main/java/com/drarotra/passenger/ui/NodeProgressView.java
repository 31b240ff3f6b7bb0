/*
 * Draws a vertical timeline of records from a LogisticsListProvider: a bar down the left side,
 * then one node per record spaced itemHeight apart, with its time and wrapped message text to the
 * right. The adapter must be set with setNodeProgressAdapter before measuring and drawing.
 * onMeasure sizes the height to fit all rows, and onDraw renders them; onMeasure leaves the
 * default size and onDraw draws nothing when the adapter is null or empty. The first record gets a
 * larger filled dot and a translucent ring; the rest get a plain dot and a separator line.
 */
package com.drarotra.passenger.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.LogisticsListProvider;
import com.drarotra.passenger.mode.LogisticsData;

import java.util.List;

public class NodeProgressView extends View {
    Paint paint;
    float nodeRadius,lineWidth;
    Context context;
    LogisticsListProvider adapter;
    int itemHeight;
    int paddingLeft=20;
    int paddingTop=30;
    int displayWidth;

    public NodeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor does not read the styled attributes, so lineWidth and nodeRadius stay
        // 0.
        this.context = context;
        initView();
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NodeProgressView);
        // Styleable index 1 gives lineWidth (default 5) and index 0 gives nodeRadius (default 10),
        // both in pixels as returned by getDimension.
        lineWidth = t.getDimension(1, 5);
        nodeRadius = t.getDimension(0, 10);
        initView();
    }

    public static int dpToPx(Context paramContext, float paramFloat)
    {
        // Adds 0.5 before the int cast so the result rounds: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
    }
    private void initView() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.nodeColor));
        paint.setAntiAlias(true);
        itemHeight= dpToPx(context,80);
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // Text wrapping width and separator length are based on the full display width, not on the
        // view's own width.
        displayWidth=wm.getDefaultDisplay().getWidth();
        int displayHeight= wm.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter==null||adapter.getCount()==0){
            return;
        }
        // Indexed up to getCount, so the list must hold at least getCount entries.
        List<LogisticsData> datas=adapter.getLogisticsList();

        canvas.drawRect(paddingLeft, paddingTop, paddingLeft+lineWidth, (adapter.getCount()) * itemHeight+paddingTop, paint);

        for (int i = 0; i < adapter.getCount(); i++) {
            if (i==0){
                Paint newPaint=new Paint();
                newPaint.setAntiAlias(true);
                newPaint.setColor(getResources().getColor(R.color.nodeTextColor));
                newPaint.setTextSize(30);
                // Row i spans itemHeight*i+paddingTop to itemHeight*(i+1)+paddingTop, and the time
                // baseline sits 20 px above the row's bottom; with itemHeight 160 px and i=1, that
                // is 320+30-20=330.
                canvas.drawText(""+datas.get(i).getAdd_time(),paddingLeft*2+nodeRadius*2+10,itemHeight*(i+1)+paddingTop-20,newPaint);
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(getResources().getColor(R.color.nodeTextColor));
                textPaint.setTextSize(35);
                textPaint.setAntiAlias(true);
                String s=""+datas.get(i).getMessage();
                // Wraps the message to 80% of the display width; the translate below places it a
                // quarter row under the node.
                StaticLayout layout = new StaticLayout(""+s, textPaint, (int) (0.8*(double)displayWidth), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                canvas.save();
                canvas.translate(paddingLeft*2+nodeRadius*2+10, itemHeight*i+paddingTop+itemHeight/4);
                layout.draw(canvas);
                canvas.restore();//别忘了restore

                // Drawn after the text with the text paint, which is then switched to a thick,
                // translucent stroke for the outer ring.
                canvas.drawCircle(paddingLeft+lineWidth/2, i * itemHeight+paddingTop, nodeRadius+2, newPaint);
                newPaint.setStyle(Paint.Style.STROKE);//不填充
                newPaint.setStrokeWidth(8); //线的宽度
                newPaint.setAlpha(88); //线的透明度
                canvas.drawCircle(paddingLeft+lineWidth/2, i * itemHeight+paddingTop, nodeRadius+4, newPaint);
            }else {
                paint.setColor(getResources().getColor(R.color.nodeColor));
                canvas.drawCircle(paddingLeft+lineWidth/2, i * itemHeight+paddingTop, nodeRadius, paint);
                canvas.drawLine(paddingLeft*2+nodeRadius*2, i * itemHeight+paddingTop, displayWidth, i * itemHeight+paddingTop, paint);
                paint.setTextSize(30);
                canvas.drawText(""+datas.get(i).getAdd_time(),paddingLeft*2+nodeRadius*2+10,itemHeight*(i+1)+paddingTop-20,paint);
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(getResources().getColor(R.color.nodeColor));
                textPaint.setTextSize(35);
                textPaint.setAntiAlias(true);
                String s=""+datas.get(i).getMessage();
                StaticLayout layout = new StaticLayout(""+s, textPaint, (int) (0.8*(double)displayWidth), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                canvas.save();
                canvas.translate(paddingLeft*2+nodeRadius*2+10, itemHeight*i+paddingTop+itemHeight/4);
                layout.draw(canvas);
                canvas.restore();//别忘了restore
            }

        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adapter!=null&&adapter.getCount()!=0){
            // Keeps the measured width and replaces the height with one row per record plus top
            // padding; for example, 3 records at 160 px give 510.
            setMeasuredDimension(getMeasuredWidth(), itemHeight * adapter.getCount() + paddingTop);
        }
    }

    public void setNodeProgressAdapter(LogisticsListProvider a){
        // Does not request layout or redraw; the new data shows on the next measure and draw pass.
        adapter=a;
    }
}
