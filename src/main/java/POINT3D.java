/**
 * A point in coordinate units (1/1000 Å).
 */
public class POINT3D {
	public float x, y, z;
	public POINT3D(){}
	public POINT3D(float x, float y, float z){
		this.x=x;
		this.y=y;
		this.z=z;
	}
	//a missing point copies as the origin
	public POINT3D(POINT3D p){
		if(p!=null){x=p.x; y=p.y; z=p.z;}
	}
}
