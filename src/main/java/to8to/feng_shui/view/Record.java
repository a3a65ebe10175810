/*
 * Maps a horizontal position to a value from 2 to 10. In the left quarter it falls from 10 at the
 * edge to 2 in tenth-of-a-quarter steps; in the right quarter it rises from 2 back to 10. The
 * middle half and the first tenth of the right quarter give 10.
 */
package to8to.feng_shui.view;

public class Record {


	public int getDegrees( float lastxposition,float width) {
		int dgree = 2;
		float x=width/4f;
		float  y=3*width/4f;
		float  guanjian=lastxposition;
		if(guanjian < x/10){
			dgree=10;
		}else if(guanjian < x/5){
			dgree=9;
		}else if(guanjian < x*3/10){
			dgree=8;
		}else if(guanjian < x*2/5){
			dgree=7;
		}else if(guanjian < x*5/10){
			dgree=6;
		}else if(guanjian < x*3/5){
			dgree=5;
		}else if(guanjian < x*7/10){
			dgree=4;
		}else if(guanjian < x*4/5){
			dgree=3;
		}else if(guanjian < x*9/10 ){
			dgree=2;
		}else if(guanjian < x ){
			dgree=2;
		}else {

			// With width 400, x is 100 and y is 300. Position 350 gives 50, which is not above 50
			// but is above 40, so 5. Position 200 gives a negative difference, so 10.
			if(guanjian-y> x*9/10){
				dgree=10;
			}else if(guanjian-y> x*4/5){
				dgree=9;
			}else if(guanjian-y> x*7/10){
				dgree=8;
			}else if(guanjian-y> x*3/5){
				dgree=7;
			}else if(guanjian-y> x*5/10){
				dgree=6;
			}else if(guanjian-y> x*2/5){
				dgree=5;
			}else if(guanjian-y> x*3/10){
				dgree=4;
			}else if(guanjian-y> x/5){
				dgree=3;
			}else if(guanjian-y> x/10){
				dgree=2;
			}else {
				dgree=10;
			}

		}
		return dgree;
	}
}
