package com.cyraren.thehappyescape8;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Room screens of the game. Each private method is named after the layout it wires. Navigation
 * passes a layout id to onChange and then clears the tapped view's listener.
 */
public class GameActivity extends Activity 
{
	Global global;
	//GUI
	private RelativeLayout aboutFrame;
	private ImageButton item12;
	//UI
	Handler handler = new Handler();
	
	/**
	 * Four-digit dial lock. cp1-cp4 step dr3a-dr3d, and cp5 tries 8-2-5-4, opening r1dr3op on a
	 * match.
	 */
	private void r1dr3ps()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		final ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		final ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		final ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		
		// The dials are drawn from global, so their digits survive leaving and re-entering this
		// layout.
		TextView passA = (TextView) findViewById(R.id.dr3a); String passa = String.valueOf(global.dr3a);	passA.setText(passa); 
		TextView passB = (TextView) findViewById(R.id.dr3b); String passb = String.valueOf(global.dr3b);	passB.setText(passb); 
		TextView passC = (TextView) findViewById(R.id.dr3c); String passc = String.valueOf(global.dr3c);	passC.setText(passc); 
		TextView passD = (TextView) findViewById(R.id.dr3d); String passd = String.valueOf(global.dr3d);	passD.setText(passd);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{   
				// Each dial holds 0..9 and wraps from 9 to 0, e.g. 8 -> 9 -> 0 -> 1.
				if (global.dr3a == 9) global.dr3a = 0;
				else global.dr3a += 1;

				TextView passA = (TextView) findViewById(R.id.dr3a); String passa = String.valueOf(global.dr3a);
				passA.setText(passa); 
			}
		});
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{   
				if (global.dr3b == 9) global.dr3b = 0;
				else global.dr3b += 1;

				TextView passB = (TextView) findViewById(R.id.dr3b); String passb = String.valueOf(global.dr3b);
				passB.setText(passb);  
			}
		});
		
		cp3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{    
				if (global.dr3c == 9) global.dr3c = 0;
				else global.dr3c += 1;

				TextView passC = (TextView) findViewById(R.id.dr3c); String passc = String.valueOf(global.dr3c);
				passC.setText(passc);
			}
		});
		
		cp4.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				if (global.dr3d == 9) global.dr3d = 0;
				else global.dr3d += 1;

				TextView passD = (TextView) findViewById(R.id.dr3d); String passd = String.valueOf(global.dr3d); 
				passD.setText(passd);
			}
		});
		
		cp5.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{  
				// 0 and 4 are View.VISIBLE and View.INVISIBLE. cp5, back and game_setup stay
				// disabled until the runnable re-enables them, so another press cannot post a
				// second check while one is pending.
				findViewById(R.id.scene1).setVisibility(0);
				findViewById(R.id.cp5).setEnabled(false);
				findViewById(R.id.back).setEnabled(false);
				findViewById(R.id.game_setup).setEnabled(false);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{                
						findViewById(R.id.scene1).setVisibility(4);
						findViewById(R.id.cp5).setEnabled(true);
						findViewById(R.id.back).setEnabled(true);
						findViewById(R.id.game_setup).setEnabled(true);

						// Read when the delay ends, so the dial values at that moment count.
						// cp1-cp4 stay enabled during the 200 ms.
						if(global.dr3a == 8 && global.dr3b == 2 && global.dr3c == 5 && global.dr3d == 4) onChange(R.layout.r1dr3op);
					}
				}, 200);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
				public void onClick(View v)
				{
					onChange(R.layout.r1dr3cl);
					// After onChange the listener is cleared, so a repeat tap on this view does
					// nothing.
					v.setOnClickListener(null);
				}
		});
	}
	
	/**
	 * Opened lock. Item 12 can be picked up once here.
	 */
	private void r1dr3op()
	{
		final ImageView scene1 = (ImageView) findViewById(R.id.scene1);		
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton back = (ImageButton) findViewById(R.id.back);

		// The pickup is shown only while item12 is 0. Taking it sets item12 to 1, so on later
		// visits scene1 and cp1 keep their layout visibility.
		if (global.item12 == 0)
		{
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{	
				// Marks the item as taken before the inventory slot image is changed.
				global.item12 = 1;

				findViewById(R.id.scene1).setVisibility(4);
				item12.setImageResource(R.drawable.l_item12_1); 
				// The chime plays only when global.chime is true.
				if(global.chime) global.chmStart();
				global.aboutFrame = 12;
				selectRelease();
				onViewItem();
				// Cleared so this binding cannot take the item a second time.
				v.setOnClickListener(null);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr3cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Door with a three-state dr2 on cp1. The other buttons leave state 2 before acting.
	 */
	private void r1dr2()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		final ImageButton left = (ImageButton) findViewById(R.id.left);
		final ImageButton right = (ImageButton) findViewById(R.id.right);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// dr2 runs 0 -> 2 or 1 -> 2, then 2 -> end0. In state 0 the press flashes
				// r1dr2_11, and it moves to state 2 only if global.selected is 15 when the 200 ms
				// delay ends. Any value other than 0, 1 or 2 makes this press do nothing.
				switch(global.dr2)
				{
					case 0: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr2_11);
							findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					
							handler.postDelayed(new Runnable() 
							{
								public void run() 
								{	
									if(global.selected == 15)
									{
										global.dr2 = 2;
										findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr2_12);
									}
									else findViewById(R.id.scene1).setVisibility(4);
								}
							}, 200);
							return;
							 
					case 1: global.dr2 = 2;
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr2_12);
							findViewById(R.id.scene1).setVisibility(0);
				 
							return;

					case 2: onChange(R.layout.end0); 
							v.setOnClickListener(null);
				 
							return;							 
				}
			}
	  });

		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{				
				// In state 2 this press only drops back to state 1 and hides scene1. It navigates
				// only from the other states. Back behaves the same way.
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(4);
				}
				else
				{
					onChange(R.layout.r1dr2kn);
					v.setOnClickListener(null);
				}
			}
		});
	
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(4);
				}
				else
				{
					onChange(R.layout.r1);
					v.setOnClickListener(null);
				}
			}
		});
		
		left.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// Unlike cp2 and back, left and right reset state 2 to 1 and still navigate in the
				// same press.
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(4);
				}
				onChange(R.layout.r1dr1cl);
				v.setOnClickListener(null);
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(4);
				}
				onChange(R.layout.r1dr3cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Knock panel that records "2" into dr4pass.
	 */
	private void r1dr2kn()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// Appends without reset: every knock adds a "2", and nothing here reads or clears
				// dr4pass.
				global.dr4pass += "2";
				
				findViewById(R.id.scene1).setVisibility(0);
				// Taps during the 600 ms flash are not recorded, because cp1 stays disabled until
				// the runnable runs.
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.back).setEnabled(false);
				findViewById(R.id.game_setup).setEnabled(false);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
						findViewById(R.id.cp1).setEnabled(true);
						findViewById(R.id.back).setEnabled(true);
						findViewById(R.id.game_setup).setEnabled(true);
					}
				}, 600);
			}
		});
	
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr2);
				v.setOnClickListener(null);
			}
		});
	}
	
	private void r1dr1cl()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		final ImageButton right = (ImageButton) findViewById(R.id.right);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1kn);
				v.setOnClickListener(null);
			}
		});
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1op);
				v.setOnClickListener(null);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1);
				v.setOnClickListener(null);
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr2);
				v.setOnClickListener(null);
			}
		});
	}
	
	private void r1dr1op()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1ops5cl);
				v.setOnClickListener(null);
			}
		});
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1ops7cl);
				v.setOnClickListener(null);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Knock panel that records "1" into dr4pass.
	 */
	private void r1dr1kn()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{    
				// Same pattern as in r1dr2kn, but this knock appends "1".
				global.dr4pass += "1";
				
				findViewById(R.id.scene1).setVisibility(0);
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.back).setEnabled(false);
				findViewById(R.id.game_setup).setEnabled(false);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
						findViewById(R.id.cp1).setEnabled(true);
						findViewById(R.id.back).setEnabled(true);
						findViewById(R.id.game_setup).setEnabled(true);
					}
				}, 600);
			}
		});	
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Keypad of nine buttons. Each press flashes its own image for 200 ms and adds its digit to
	 * s5pass.
	 */
	private void r1dr1ops5cl()
	{
		final ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		final ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		final ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		final ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
		final ImageButton cp6 = (ImageButton) findViewById(R.id.cp6);
		final ImageButton cp7 = (ImageButton) findViewById(R.id.cp7);
		final ImageButton cp8 = (ImageButton) findViewById(R.id.cp8);
		final ImageButton cp9 = (ImageButton) findViewById(R.id.cp9);
		final ImageButton cp10 = (ImageButton) findViewById(R.id.cp10);
		
		final ImageButton back = (ImageButton) findViewById(R.id.back);
		// Each visit to this layout starts with an empty entry.
		global.s5pass = "";
		
		// 0 is View.VISIBLE; once s5 is 1, cp10 is a direct way into r1dr1ops5op without retyping
		// the code.
		if (global.s5 == 1) cp10.setVisibility(0);
		
		cp10.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				onChange(R.layout.r1dr1ops5op);
				v.setOnClickListener(null);
			}
		});
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				// Button 1 assigns rather than appends, so every attempt restarts from "1". The
				// check runs only after button 9, so the accepted order is 1,2,3,5,7,8,9, and any
				// extra or missing press before 9 fails. Pressing 1 mid-entry discards the earlier
				// digits.
				global.s5pass = "1";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_11);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run()
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "2";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_12);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "3";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_13);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp4.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "4";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_14);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp5.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{ 
				global.s5pass += "5";
				                
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_15);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp6.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "6";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_16);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp7.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "7";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_17);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});	
		
		cp8.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "8";      
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_18);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(4);
					}
				}, 200);
			}
		});
		
		cp9.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "9";

				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_19);
				findViewById(R.id.scene1).setVisibility(0);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						// Compared after the 200 ms flash. On a match s5 becomes 1, so cp10 shows
						// when this layout is built again. On a miss the string is kept, and later
						// presses keep appending until button 1 restarts it.
						if (global.s5pass.equals("1235789"))
						{
							global.s5 = 1;
							onChange(R.layout.r1dr1ops5op);
						}
						else findViewById(R.id.scene1).setVisibility(4); 
					}
				}, 200);
			}
		});	
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1op);
				v.setOnClickListener(null);
			}
		});
	}  
}
