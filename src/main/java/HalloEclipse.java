/*
 * Draws a one-dimensional cellular automaton that grows one row per timer tick from a single live
 * centre cell, with the rule table R chosen by regel. Every paint call raises Z and rebuilds rows
 * 1..Z+1 of DL from the seed with next. It then draws the grid, the live cells and a live-cell
 * count per row. It also prints to stdout the centre window of each row as a bit string, an
 * integer and a binary fraction. main shows the rule-1 view and a button that swaps in a rule-2
 * view.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class HalloEclipse extends JComponent {
	 private static final long serialVersionUID = -1218974397240793239L;
	/**
	 * Number of rows shown so far; each paint raises it by one up to zeilen, and rows 1..Z+1 of DL
	 * are drawn.
	 */
	private int Z;
	 private double[] anzahl = new double[70];
	 private int spalten;
	 private int zeilen;
	 private int links;
	 Timer t;
	 private int breite;
	 private int hoehe;
	 private  int top;
	 int N;
	 /**
	  * Cell states 0 or 1, indexed by step and column; columns 0 and spalten are never written, so
	  * they stay 0 as dead borders.
	  */
	 int[][] DL = new int[120][120];
	 /**
	  * Indexes 1..8 hold the new state for neighbourhoods 111, 110, 101, 100, 011, 010, 001, 000;
	  * index 0 is unused.
	  */
	 int [] R =new int [10];

	 public HalloEclipse(int n) {
		 hoehe=530;
		 Z=0;
		 spalten =94;
		 zeilen = 43;
		 links = 20;
		 breite = 1000;
		 N=n;
		 top = 30;
		 
		 
			setPreferredSize(new Dimension(breite, hoehe));
			// Timer der alle 200 ms die Methode actionperformed in Aktion
			// treten laesst, die dann die repaint Methode bewirkt.
			t = new Timer(200, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					repaint();
				}
			});
			t.start();
			} 

	 /**
	  * Read as bits R[1..8], r=1 gives 00011110 = 30 and r=2 gives 01011010 = 90; any other r
	  * leaves R unchanged.
	  */
	 public void regel(int r) {
		 if (r==1) {
			 R[1]=0;
			 R[2]=0;
			 R[3]=0;
			 R[4]=1;
			 R[5]=1;
			 R[6]=1;
			 R[7]=1;
			 R[8]=0;	 
		 }
		 
		 if (r==2) {
		 	R[1]=0;
		 	R[2]=1;
		 	R[3]=0;
		 	R[4]=1;
		 	R[5]=1;
		 	R[6]=0;
		 	R[7]=1;
		 	R[8]=0;
		 }

	 }
	 

	 /**
	  * Recomputes rows 1..Z+1 from row 0 on each call; since each row depends only on the one
	  * above, earlier rows come out the same. Reading s-1 and s+1 stays within columns 0..spalten.
	  */
	 public void next() {
		 for (int z=0 ;z <=Z ;z++) {
			 for (int s=1 ;s < spalten ;s++) {

				 if (DL[z][s-1]==1 && DL[z][s]==1 && DL[z][s+1]==1) 
					 DL[z+1][s]=R[1];
				 else
					 if (DL[z][s-1]==1 && DL[z][s]==1 && DL[z][s+1]==0) 
						 DL[z+1][s]=R[2];
					 else 
						 if (DL[z][s-1]==1 && DL[z][s]==0 && DL[z][s+1]==1) 
							 DL[z+1][s]=R[3];
						 else
							 if (DL[z][s-1]==1 && DL[z][s]==0 && DL[z][s+1]==0) 
								 DL[z+1][s]=R[4];
							 else
								 if (DL[z][s-1]==0 && DL[z][s]==1 && DL[z][s+1]==1) 
									 DL[z+1][s]=R[5];
								 else 
									 if (DL[z][s-1]==0 && DL[z][s]==1 && DL[z][s+1]==0) 
										 DL[z+1][s]=R[6];
									 else 
										 if (DL[z][s-1]==0 && DL[z][s]==0 && DL[z][s+1]==1) 
											 DL[z+1][s]=R[7];
										 else 
											 if (DL[z][s-1]==0 && DL[z][s]==0 && DL[z][s+1]==0) 
												 DL[z+1][s]=R[8];
			 }
		 }
	 }

	 /**
	     * Diese Methode uebernimmt alles, was mit dem Malen
	     * der Zellen zu tun hat.
	     * 
	     * @param g
	     *            ist das Grafische Objekt auf dem gezeichnet wird.
	 */
	 
  @Override
  public void paint (Graphics g) {
	  g.setFont(new Font ( "Helvetica" , Font.PLAIN , 11));

	  // Z stops at zeilen (43), so the last computed row is 44, inside DL and the drawn grid rows
	  // 0..44.
	  if (Z<zeilen)     {
		  g.clearRect( 0 , 0 , getWidth() , getHeight());
		  Z++; 
		  } 
	  
	  int grid=10;

	  //Mittelpunktrechteck
	  DL[0][spalten/2]=1;
	  // The seed is drawn at x = 20+94*10/2 = 490, the same x as column 47 (20+47*10), so it lines
	  // up with the grid.
	  g.fillRect( links+spalten*grid/2, top  , grid , grid);	

     // Beschriftung ...
	  g.drawString("step n", 10 , 20);
	  g.drawString("cells alive N", getWidth()-80 , 20);
	 
	 
	  
	  // Gitterlinien
	  for (int z=0 ;z<=zeilen+1 ;z++) {
		  for(int s = 1 ; s < spalten ; s++){ 
		     g.drawRect( links+s*grid, top+z*grid, grid, grid);
		  }
	  } 

	// Alle Reihen anlegen
	  regel(N) ;
	  next();
	  
	 //die Spalten mit Farbe anlegen :
	  
	  for (int z=1 ;z<=Z+1 ;z++) {
		  anzahl[z]=0; // Anzahl lebender Zellen in der Reihe
	  for (int s = 1 ; s < spalten ; s++){ 
		 if (DL[z][s]==1) {
			 g.fillRect( links+s*grid, top+z*grid, grid, grid);  
			 anzahl[z]++; 
		 }  
	  } 	  
}
	  	  
	 //die Unterste Zeile anlegen   
     for(int s = 1 ; s < spalten ; s++){
    	      // Shows the newest row again in a strip at y=500 below the grid, outlining the dead
    	      // cells.
    	      if (DL[Z+1][s]==1)  
    	    	  g.fillRect( links+s*grid, 500, grid, grid);
    	      else  g.drawRect( links+s*grid, 500, grid, grid);
     }

     
	 //Die Anzahl lebender Zellen anlegen   
     // Row 0 holds only the seed cell, and it is never counted in the loop above.
     anzahl[0]=1;
     for (int z=0 ;z<=Z+1 ;z++) {
		  
	  	// Red marks a row with exactly z+1 live cells; both labels are shown 1-based.
	  	if (z+1 == (int)anzahl[z])  g.setColor(Color.red); else g.setColor(Color.black) ;
	   g.drawString( Integer.toString((int)anzahl[z]) , getWidth()-30 , top+(z+1)*grid-2);
	   g.drawString( Integer.toString(z+1) , 10 , top+(z+1)*grid-2);
	   
     }
     
    String[] bin = new String [50]; 
    double NN1;
    
	 double NN =0;
	 bin[2]="";
	 for (int z=1 ;z<=Z+1 ;z++) {
		 bin[z]="";
		 // Uses 2z+1 cells centred on column 47. For both rule tables R[8] is 0, so live cells of
		 // row z lie within ±z of the seed; at z=44 the window spans columns 3..91.
		 for(int s = spalten/2-z ; s <= spalten/2+z ; s++){
	
			 bin[z]= bin[z] + DL[z][s]; 
		 }
		}
	 
	 
	 // Row 0 is printed as a fixed value: bit string 1, value 1, fraction 0.5.
	 System.out.println("1  "+(1 )+"   "+1+"   "+(0.5 ));
	 System.out.println("2  "+bin[1]+"   "+Integer.parseInt(bin[1],2)+"   "+(Integer.parseInt(bin[1],2)/8.0));
	 
	 for (int z=2 ;z<=Z+1 ;z++) {
		 NN =0;
		 NN1=0; 
		for (int s=0 ;s <=bin[z].length()-1 ;s++) {
			
				int i=Integer.parseInt(bin[z].charAt(s) + "");
				// NN reads the bits as the fraction 0.b0b1...; NN1 sums b·2^(len-s), twice the
				// integer value. For "111", NN=0.875 and NN1=14, so 7 is printed.
				NN = NN+1.0*i/Math.pow(2,s+1);
				
				NN1=NN1+i*Math.pow(2,bin[z].length()-s);
		}
				
		    // Up to z=26 the window has at most 53 bits, which a double holds exactly, so the cast
		    // to long loses nothing.
		    if (z<=26) System.out.println((z+1)+"  "+bin[z]+"  "+(long)(NN1/2 )+"  "+(NN ));
		    else System.out.println((z+1)+"  "+bin[z]+"  "+(NN1/2 )+"  "+(NN ));
	 }
			    
	  // Later repaints redraw the same rows without advancing.
	  if (Z == zeilen ) t.stop();
  }

  

  
	 
	    public static void main(String[] args)
	    {
	        SwingUtilities.invokeLater(new Runnable()
	        {int n=1;
	        	JFrame f;
	            @Override
	            public void run()
	            {
	            	BorderLayout bl = new BorderLayout(); 
		            f = new JFrame("Rule 30"); 
		            f.setLayout(bl); 

	            	JButton b1= new JButton("1");
	            	b1.addActionListener(new ActionListener () {
	                    @Override public void actionPerformed(ActionEvent e)
	                    {
	                    	 n=2;
	            	        System.out.println("HALLO " + " " + n);
	            		 	f.getContentPane().remove(bl.getLayoutComponent(BorderLayout.CENTER));
	            		 	f.getContentPane().add(new HalloEclipse(n));
	            		 	f.validate();
	                    }}); 
	                f.getContentPane().add(new HalloEclipse(n));
	                f.getContentPane().add(b1, BorderLayout.NORTH);
	            	f.pack();
	                f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	                f.setVisible(true);
	            }
	        });
	    }


	}
