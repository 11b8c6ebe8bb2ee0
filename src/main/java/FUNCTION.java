/**
 * Geometry on points in coordinate units; angles in degrees.
 */
public class FUNCTION {
	//***********************************************************************	
	public static void GetPminPmax(POINT3D Pmin, POINT3D Pmax, double d){
		Pmin.x-=d; Pmin.y-=d; Pmin.z-=d;
		Pmax.x+=d; Pmax.y+=d; Pmax.z+=d;
	}
	//***********************************************************************	
	public static boolean isInBox(POINT3D Pmin, POINT3D Pmax, POINT3D p){
		return p!=null&&p.x>=Pmin.x&&p.x<=Pmax.x&&p.y>=Pmin.y&&p.y<=Pmax.y&&p.z>=Pmin.z&&p.z<=Pmax.z;
	}
	public static POINT3D minPt(POINT3D p, double d){
		return new POINT3D((float)(p.x-d),(float)(p.y-d),(float)(p.z-d));
	}
	public static POINT3D maxPt(POINT3D p, double d){
		return minPt(p,-d);
	}
	//***********************************************************************	
	public static double Distance(POINT3D a, POINT3D b){
		double dx=a.x-b.x, dy=a.y-b.y, dz=a.z-b.z;
		return Math.sqrt(dx*dx+dy*dy+dz*dz);
	}
	//angle a-b-c at b; NaN when two points coincide
	public static double Angle(POINT3D a, POINT3D b, POINT3D c){
		double dot=(a.x-b.x)*(c.x-b.x)+(a.y-b.y)*(c.y-b.y)+(a.z-b.z)*(c.z-b.z);
		double cos=dot/(Distance(a,b)*Distance(c,b));
		return Math.toDegrees(Math.acos(Math.max(-1,Math.min(1,cos))));
	}
	//***********************************************************************	
	//the point d beyond b on the line from a through b
	public static POINT3D ComputePoint(POINT3D a, POINT3D b, double d){
		double f=d/Distance(a,b);
		return new POINT3D((float)(b.x+(b.x-a.x)*f),(float)(b.y+(b.y-a.y)*f),(float)(b.z+(b.z-a.z)*f));
	}
	//***********************************************************************	
	//the point X with |cX|=bond, angle b-c-X and dihedral a-b-c-X
	public static POINT3D Coord(POINT3D a, POINT3D b, POINT3D c, double bond, double angle, double dih){
		double[] bc=unit(c.x-b.x,c.y-b.y,c.z-b.z);
		double[] n=cross(new double[]{b.x-a.x,b.y-a.y,b.z-a.z},bc);
		n=unit(n[0],n[1],n[2]);
		double[] m=cross(n,bc);
		double ang=Math.toRadians(angle), t=Math.toRadians(dih);
		double d0=-bond*Math.cos(ang), d1=bond*Math.sin(ang)*Math.cos(t), d2=bond*Math.sin(ang)*Math.sin(t);
		return new POINT3D((float)(c.x+bc[0]*d0+m[0]*d1+n[0]*d2),
							(float)(c.y+bc[1]*d0+m[1]*d1+n[1]*d2),
							(float)(c.z+bc[2]*d0+m[2]*d1+n[2]*d2));
	}
	//dihedral a-b-c-d in degrees, -180 to 180
	public static double Dihedral(POINT3D a, POINT3D b, POINT3D c, POINT3D d){
		double[] b1={b.x-a.x,b.y-a.y,b.z-a.z}, b2={c.x-b.x,c.y-b.y,c.z-b.z}, b3={d.x-c.x,d.y-c.y,d.z-c.z};
		double[] n1=cross(b1,b2), n2=cross(b2,b3);
		double y=Math.sqrt(b2[0]*b2[0]+b2[1]*b2[1]+b2[2]*b2[2])*(b1[0]*n2[0]+b1[1]*n2[1]+b1[2]*n2[2]);
		return Math.toDegrees(Math.atan2(y,n1[0]*n2[0]+n1[1]*n2[1]+n1[2]*n2[2]));
	}
	private static double[] unit(double x, double y, double z){
		double l=Math.sqrt(x*x+y*y+z*z);
		return new double[]{x/l,y/l,z/l};
	}
	private static double[] cross(double[] u, double[] v){
		return new double[]{u[1]*v[2]-u[2]*v[1],u[2]*v[0]-u[0]*v[2],u[0]*v[1]-u[1]*v[0]};
	}
	//***********************************************************************	
	//H...A between 1.6 and 2.5 Å, D-H...A above 120° and H...A-P above 90°
	public static boolean isHbond(POINT3D pH, POINT3D pD, POINT3D pA, POINT3D pP){
		double d=Distance(pH,pA);
		return d>1600&&d<2500&&Angle(pD,pH,pA)>120&&Angle(pH,pA,pP)>90;
	}
	//***********************************************************************	
	public static String FormatString(String s, int width, boolean bLeft){
		return String.format("%"+(bLeft?"-":"")+width+"s",s);
	}
	public static boolean isFound(int[] a, int n){
		for(int i=0; i<a.length; i++)
			if(a[i]==n)return true;
		return false;
	}
}
