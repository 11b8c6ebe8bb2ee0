/**
 * Residue templates. Each atom is NAME/Z0/Z1/Z2, its z-matrix row: the dihedral reference, the
 * angle reference and the bonded atom ("-" for none). A polar H adds its bond, angle and dihedral
 * (angle -1: bisecting the outer angle at its atom). A '*' marks the chi atoms, in order.
 */
public class AAINFO {
	public static int[] iProResNum={};
	
	private static final String BB="N/-/-/- CA/-/-/N C/-/N/CA O/N/CA/C ";
	private static final String BBH=BB+"H/CA/-/N CB/C/N/CA ";
	private static final String RING="CG*/N/CA/CB CD1*/CA/CB/CG CD2/CD1/CB/CG CE1/CB/CG/CD1 CE2/CB/CG/CD2 CZ/CG/CD1/CE1 ";
	private static final String[] sTemplate={
		"ALA "+BBH,
		"GLY "+BB+"H/CA/-/N",
		"PRO "+BB+"CB/C/N/CA CG/N/CA/CB CD/CA/CB/CG",
		"SER "+BBH+"OG*/N/CA/CB HG*/CA/CB/OG/960/109.5/180",
		"THR "+BBH+"OG1*/N/CA/CB CG2/OG1/CA/CB HG1*/CA/CB/OG1/960/109.5/180",
		"CYS "+BBH+"SG*/N/CA/CB",
		"VAL "+BBH+"CG1*/N/CA/CB CG2/CG1/CA/CB",
		"LEU "+BBH+"CG*/N/CA/CB CD1*/CA/CB/CG CD2/CD1/CB/CG",
		"ILE "+BBH+"CG1*/N/CA/CB CG2/CG1/CA/CB CD1*/CA/CB/CG1",
		"MET "+BBH+"CG*/N/CA/CB SD*/CA/CB/CG CE*/CB/CG/SD",
		"PHE "+BBH+RING,
		"TYR "+BBH+RING+"OH/CD1/CE1/CZ HH*/CE1/CZ/OH/960/110/180",
		"TRP "+BBH+"CG*/N/CA/CB CD1*/CA/CB/CG CD2/CD1/CB/CG NE1/CB/CG/CD1 CE2/CB/CG/CD2 CE3/CB/CG/CD2"
			+" CZ2/CG/CD2/CE2 CZ3/CG/CD2/CE3 CH2/CD2/CE2/CZ2 HE1/CE2/CD1/NE1/1010/-1/180",
		"HIS "+BBH+"CG*/N/CA/CB ND1*/CA/CB/CG CD2/ND1/CB/CG CE1/CB/CG/ND1 NE2/CB/CG/CD2 HE2/CD2/CE1/NE2/1010/-1/180",
		"ASP "+BBH+"CG*/N/CA/CB OD1*/CA/CB/CG OD2/OD1/CB/CG",
		"ASN "+BBH+"CG*/N/CA/CB OD1*/CA/CB/CG ND2/OD1/CB/CG HD21/OD1/CG/ND2/1010/120/0 HD22/OD1/CG/ND2/1010/120/180",
		"GLU "+BBH+"CG*/N/CA/CB CD*/CA/CB/CG OE1*/CB/CG/CD OE2/OE1/CG/CD",
		"GLN "+BBH+"CG*/N/CA/CB CD*/CA/CB/CG OE1*/CB/CG/CD NE2/OE1/CG/CD HE21/OE1/CD/NE2/1010/120/0 HE22/OE1/CD/NE2/1010/120/180",
		"LYS "+BBH+"CG*/N/CA/CB CD*/CA/CB/CG CE*/CB/CG/CD NZ*/CG/CD/CE HZ1/CD/CE/NZ/1010/109.5/180"
			+" HZ2/CD/CE/NZ/1010/109.5/60 HZ3/CD/CE/NZ/1010/109.5/-60",
		"ARG "+BBH+"CG*/N/CA/CB CD*/CA/CB/CG NE*/CB/CG/CD CZ*/CG/CD/NE NH1/CD/NE/CZ NH2/NH1/NE/CZ HE/CZ/CD/NE/1010/-1/180"
			+" HH11/NE/CZ/NH1/1010/120/0 HH12/NE/CZ/NH1/1010/120/180 HH21/NE/CZ/NH2/1010/120/0 HH22/NE/CZ/NH2/1010/120/180",
		//the O row points at O itself; H1 and H2 are placed by ADDH.optimizeH
		"WAT O/-/-/O H1/-/-/O H2/-/-/O"
	};
	
	//the atoms of a residue's template, or null where it has none
	public static String[] getTemplate(String resName){
		for(int i=0; i<sTemplate.length; i++)
			if(sTemplate[i].startsWith(resName+" "))
				return sTemplate[i].substring(4).trim().split(" ");
		return null;
	}
}
