/**
 * Moves residue coordinates in place. It translates by a vector or by the offset between two
 * points, and rotates about the x, y or z axis given either degrees or a sine-cosine pair. Each
 * method walks every non-null residue and every atom with coordinates, reading the old components
 * into locals before writing, so each new component uses the original values. Null residues, atoms
 * and coordinates are skipped, and the caller's coordinate objects are changed directly.
 */
public class TRANSFORM {
	public TRANSFORM(){}
	//***********************************************************************	
	public static void Translate(AMINOACID[] a,POINT3D pOriginal,POINT3D pDestination){
		// A null point leaves everything unchanged. Otherwise every atom moves by pDestination
		// minus pOriginal; for example, (1,2,3) to (4,2,0) shifts atoms by (3,0,-3).
		if(pOriginal==null||pDestination==null)return;		
		POINT3D pVector=new POINT3D(pDestination.x-pOriginal.x,
									pDestination.y-pOriginal.y, 
									pDestination.z-pOriginal.z);
		Translate(a,pVector);
	}
	//***********************************************************************	
	public static void Translate(AMINOACID[] a,POINT3D pVector){
		if(pVector==null)return;
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
						a[i].m_atom[j].m_coord.x+=pVector.x;
						a[i].m_atom[j].m_coord.y+=pVector.y;
						a[i].m_atom[j].m_coord.z+=pVector.z;
					}
	}
	//***********************************************************************	
	public static void RotateY(AMINOACID[] a, POINT3D pOriginal,POINT3D pDestination){
		// Only pOriginal sets the angle; pDestination is null-checked but not otherwise read. cosA
		// and sinA turn pOriginal onto the positive x axis in the xz plane. For pOriginal x=3,
		// z=4, D is 5, cos is 0.6 and sin is 0.8, and that point becomes x=5, z=0. pOriginal must
		// not lie on the y axis, where D is zero.
		if(pOriginal==null || pDestination==null)return;		
		double	D=Math.sqrt(pOriginal.x*pOriginal.x+pOriginal.z*pOriginal.z);
		double cosA=pOriginal.x/D;	
		double sinA=pOriginal.z/D;	
		for(int i=0; i<a.length; i++)
		if(a[i]!=null)
			for(int j=0; j<a[i].m_atom.length; j++)
				if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
					float tempX=a[i].m_atom[j].m_coord.x;
					float tempY=a[i].m_atom[j].m_coord.y;
					float tempZ=a[i].m_atom[j].m_coord.z;
					a[i].m_atom[j].m_coord.x=(float)(tempX*cosA+tempZ*sinA);
					a[i].m_atom[j].m_coord.z=(float)(tempZ*cosA-tempX*sinA);
					a[i].m_atom[j].m_coord.y=tempY;
				}
	}
	//***********************************************************************	
	public static void RotateY(AMINOACID[] a,double sinA,double cosA){
		// The caller supplies sine and cosine, and y is left unchanged. Unless sin squared plus
		// cos squared equals 1, coordinates are scaled as well as rotated.
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
						float tempX=a[i].m_atom[j].m_coord.x;
						float tempZ=a[i].m_atom[j].m_coord.z;
						a[i].m_atom[j].m_coord.x=(float)(tempX*cosA+tempZ*sinA);
						a[i].m_atom[j].m_coord.z=(float)(tempZ*cosA-tempX*sinA);
					}
	}
	//***********************************************************************	
	public static void RotateY(AMINOACID[] a,float Angle){
		// degrees to radians
		float  cosA=(float)Math.cos(Angle*0.017453292519943295);	
		// Same y rotation with Angle in degrees, computed in float. An Angle of 90 gives x'=z and
		// z'=-x.
		float  sinA=(float)Math.sin(Angle*0.017453292519943295);	
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
					float tempX=a[i].m_atom[j].m_coord.x;
					float tempY=a[i].m_atom[j].m_coord.y;
					float tempZ=a[i].m_atom[j].m_coord.z;
					a[i].m_atom[j].m_coord.x=tempX*cosA+tempZ*sinA;
					a[i].m_atom[j].m_coord.z=tempZ*cosA-tempX*sinA;
					a[i].m_atom[j].m_coord.y=tempY;
				}
	}
	//***********************************************************************	
	public static void RotateZ(AMINOACID[] a,double sinA,double cosA){
		// Rotates in the xy plane with the same sign pattern: x'=x cos + y sin, y'=y cos - x sin,
		// and z is unchanged.
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
						float tempX=a[i].m_atom[j].m_coord.x;
						float tempY=a[i].m_atom[j].m_coord.y;
						a[i].m_atom[j].m_coord.x=(float)(tempX*cosA+tempY*sinA);
						a[i].m_atom[j].m_coord.y=(float)(tempY*cosA-tempX*sinA);
					}
	}
	//***********************************************************************	
	public static void RotateZ(AMINOACID[] a,float Angle){
		// Degree form of the z rotation. An Angle of 90 maps (1,0,z) to (0,-1,z).
		float  cosA=(float)Math.cos(Angle*0.017453292519943295);	
		float  sinA=(float)Math.sin(Angle*0.017453292519943295);	
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
					float tempX=a[i].m_atom[j].m_coord.x;
					float tempY=a[i].m_atom[j].m_coord.y;
					float tempZ=a[i].m_atom[j].m_coord.z;
					a[i].m_atom[j].m_coord.x=tempX*cosA+tempY*sinA;
					a[i].m_atom[j].m_coord.y=tempY*cosA-tempX*sinA;
					a[i].m_atom[j].m_coord.z=tempZ;
				}
	}
	//***********************************************************************	
	public static void RotateX(AMINOACID[] a,double sinA,double cosA){
		// Rotates in the yz plane: z'=z cos + y sin, y'=y cos - z sin, and x is unchanged.
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
						float tempY=a[i].m_atom[j].m_coord.y;
						float tempZ=a[i].m_atom[j].m_coord.z;
						a[i].m_atom[j].m_coord.z=(float)(tempZ*cosA+tempY*sinA);
						a[i].m_atom[j].m_coord.y=(float)(tempY*cosA-tempZ*sinA);
					}
	}
	//***********************************************************************	
	public static void RotateX(AMINOACID[] a,float Angle){
		// Degree form of the x rotation. An Angle of 90 maps (x,0,1) to (x,-1,0).
		float cosA=(float)Math.cos(Angle*0.017453292519943295);	
		float sinA=(float)Math.sin(Angle*0.017453292519943295);	
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0; j<a[i].m_atom.length; j++)
					if(a[i].m_atom[j]!=null&&a[i].m_atom[j].m_coord!=null){
					float tempX=a[i].m_atom[j].m_coord.x;
					float tempY=a[i].m_atom[j].m_coord.y;
					float tempZ=a[i].m_atom[j].m_coord.z;
					a[i].m_atom[j].m_coord.y=tempY*cosA-tempZ*sinA;
					a[i].m_atom[j].m_coord.z=tempZ*cosA+tempY*sinA;
					a[i].m_atom[j].m_coord.x=tempX;
				}
	}
	//***********************************************************************	
}
