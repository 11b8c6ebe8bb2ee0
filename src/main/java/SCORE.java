/**
 * Scores interactions between residues held in AMINOACID arrays: hydrogen-bond counts, heavy-atom
 * clash counts, van der Waals contact and energy sums, contacts between atoms whose names start
 * with C near water and between side chains, and RMSD. Most array methods loop over residue pairs,
 * either unordered i<j within one array or every a-by-b pair across two arrays, skip null slots,
 * and add up a per-residue-pair routine of the same name. The atom-list methods first copy atoms
 * into fixed-capacity buffers through AMINOACID helpers, then pass the filled counts to ATOM
 * routines. No state is kept between calls.
 */
public class SCORE {
	public SCORE(){}
	//***********************************************************************	
		public static int ComputeHbond(AMINOACID[] aPro, int[] Result){
			// Pairs are bucketed by residue number: below 183, 183 to 191, and 192 or more. The
			// earlier element's group is checked first. For example, i at 100 and j at 185 adds to
			// SPepHbond, and any pair whose earlier element is 192 or more goes to WatWatHbond.
			// Result needs at least six slots and receives the six buckets in the order written
			// below. The return value is their sum.
			int totalHbond=0;
			int SSHbond=0, SPepHbond=0, SWatHbond=0;
			int PepPepHbond=0, PepWatHbond=0, WatWatHbond=0;
			for(int i=0; i<aPro.length; i++)
				if(aPro[i]!=null){
					if(FUNCTION.isFound(AAINFO.iProResNum, aPro[i].m_resNum)){
						
						
					}
			}
			// Each unordered pair is scored once because j starts after i.
			for(int i=0; i<aPro.length-1; i++)
			if(aPro[i]!=null) 
				for(int j=i+1; j<aPro.length; j++)
					if(aPro[j]!=null){
						int count=ComputeHbond(aPro[i], aPro[j]);
						if(aPro[i].m_resNum<183){
							if(aPro[j].m_resNum<183)SSHbond+=count;
							else if(aPro[j].m_resNum<192)SPepHbond+=count;
							else SWatHbond+=count;
						}
						else if(aPro[i].m_resNum<192){
							if(aPro[j].m_resNum<192)PepPepHbond+=count;
							else PepWatHbond+=count;
						}
						else WatWatHbond+=count;
					}
			totalHbond=SSHbond+SPepHbond+SWatHbond+PepPepHbond+PepWatHbond+WatWatHbond;
			Result[0]=SSHbond;
			Result[1]=SPepHbond;
			Result[2]=SWatHbond;
			Result[3]=PepPepHbond;
			Result[4]=PepWatHbond;
			Result[5]=WatWatHbond;
			return totalHbond;
		}
	//***********************************************************************	
		public static int ComputeHbond(AMINOACID a,AMINOACID b){
			// Counts bonds in both directions: a's acceptors against b's donor hydrogens, then b's
			// acceptors against a's donor hydrogens. Column 2 of an atom's m_Zmat row names a
			// second atom. For the acceptor this is P, and for the hydrogen it is the heavy atom
			// D; both are passed to FUNCTION.isHbond.
			if(a==null||b==null)return 0;
			int nHbond=0;
			int indexA,indexD;
			for(int i=0;i<a.m_Acceptor.length;i++){
				indexA=a.m_Acceptor[i];
				POINT3D pA=new POINT3D(a.m_atom[indexA].m_coord);
				POINT3D pP=new POINT3D(a.m_atom[a.m_Zmat[indexA][2]].m_coord);
				for(int j=0; j<b.m_DonorH.length; j++){
					indexD=b.m_DonorH[j];	
					POINT3D pH=new POINT3D(b.m_atom[indexD].m_coord);
					POINT3D pD=new POINT3D(b.m_atom[b.m_Zmat[indexD][2]].m_coord);
					// When isHbond rejects the geometry and the acceptor residue is named WAT, a
					// looser test applies. The hydrogen-acceptor distance, truncated to int, must
					// lie strictly between 1600 and 2500, and the D-H-A angle from FUNCTION.Angle
					// must exceed 135.
					if(FUNCTION.isHbond(pH,pD,pA,pP))nHbond++; 
					else if(a.m_resName.equals("WAT")){
						int distH=(int)FUNCTION.Distance(pH,pA); // H...acceptor distance
						if(distH>1600&&distH<2500){
							if(FUNCTION.Angle(pD,pH,pA)>135)nHbond++;
						}
					}
				}
			}
			// Same test with the roles swapped, so a pair that passes in both directions adds two.
			for(int i=0;i<b.m_Acceptor.length;i++){
				indexA=b.m_Acceptor[i];
				POINT3D pA=new POINT3D(b.m_atom[indexA].m_coord);
				POINT3D pP=new POINT3D(b.m_atom[b.m_Zmat[indexA][2]].m_coord);
				for(int j=0; j<a.m_DonorH.length; j++){
					indexD=a.m_DonorH[j];
					POINT3D	pH=new POINT3D(a.m_atom[indexD].m_coord);
					POINT3D pD=new POINT3D(a.m_atom[a.m_Zmat[indexD][2]].m_coord);
					if(FUNCTION.isHbond(pH,pD,pA,pP))nHbond++; 
					else if(b.m_resName.equals("WAT")){
						int distH=(int)FUNCTION.Distance(pH,pA);
						if(distH>1600&&distH<2500){
							if(FUNCTION.Angle(pD,pH,pA)>135)nHbond++;
						}
					}
				}
			}
			return nHbond;
		}
	//***********************************************************************	
		public static int ComputeHbond(AMINOACID[] a){
			int nHbond=0;
			// Sums over unordered pairs within one array, so no residue is paired with itself.
			for(int i=0; i<a.length-1; i++)
				if(a[i]!=null)
					for(int j=i+1; j<a.length; j++)
					if(a[j]!=null) nHbond+=ComputeHbond(a[i],a[j]);
			return nHbond;
		}
	//***********************************************************************	
		public static int ComputeHbond(AMINOACID[] a, AMINOACID[] b){
			int nHbond=0;
			// Every a-by-b pair is scored. If the same residue objects appear in both arrays,
			// self-pairs and both orders are included.
			for(int i=0; i<a.length; i++)
				if(a[i]!=null)
					for(int j=0; j<b.length; j++)	
					if(b[j]!=null) nHbond+=ComputeHbond(a[i],b[j]);
			return nHbond;
		}
	//***********************************************************************	
		public static int ComputeHbond(AMINOACID[] a,String chainA, 
										AMINOACID[] b, String chainB){
			// Chain labels are trimmed here, but residue m_chain values are compared exactly, so
			// stored labels with surrounding spaces never match.
			chainA=chainA.trim();
			chainB=chainB.trim();		
			int nHbond=0;
			for(int i=0; i<a.length; i++){
				if(a[i]!=null&&a[i].m_chain.equals(chainA)){
					for(int j=0; j<b.length; j++){
						if(b[j]!=null&&b[j].m_chain.equals(chainB))
						nHbond+=ComputeHbond(a[i],b[j]);
					}//for(int j
				}
			}//for int i
			return nHbond;
		}
	//***********************************************************************	
		public static int CountWater(AMINOACID[] a){
			// A null array counts zero, and only residues named exactly WAT are counted.
			if(a==null)return 0;
			int nWat=0;
			for(int i=0; i<a.length; i++)
			if(a[i]!=null&&a[i].m_resName.equals("WAT"))nWat++;
			return nWat;
		}
	//***********************************************************************	
		public static double ComputeRMSD(AMINOACID[] a, AMINOACID[] b){
			//rmsd of all atoms including hydrogen.	
			ATOM[] atomA=new ATOM[5000];
			ATOM[] atomB=new ATOM[5000];

			// getAtom fills each 5000-slot buffer from the whole residue array and returns how
			// many it filled. ATOM.computeRMSD receives those counts alongside the buffers.
			int nAtomA=AMINOACID.getAtom(atomA,a);
			int nAtomB=AMINOACID.getAtom(atomB,b);

			return ATOM.computeRMSD(atomA,nAtomA,atomB,nAtomB);
		}
	//***********************************************************************	
		public static double ComputeRMSDNoH(AMINOACID a, AMINOACID b){
			// Compares two single residues rather than arrays, gathering atoms through getAtomNoH
			// into 5000-slot buffers.
			ATOM[] atomA=new ATOM[5000];
			ATOM[] atomB=new ATOM[5000];

			int nAtomA=AMINOACID.getAtomNoH(atomA,a);
			int nAtomB=AMINOACID.getAtomNoH(atomB,b);

			return ATOM.computeRMSD(atomA,nAtomA,atomB,nAtomB);
		}
	//***********************************************************************	
		public static int ComputeVDWClash(AMINOACID[] a, AMINOACID[] b){
			// Every a-by-b residue pair is tested as unconnected, so all heavy-atom pairs with
			// coordinates are checked.
			if(a==null||b==null)return 0;
			int nClash=0;
			for(int i=0; i<a.length; i++)
				if(a[i]!=null)
					for(int j=0; j<b.length; j++)
						if(b[j]!=null) nClash+=ComputeVDWClash(a[i],b[j],false);
			return nClash;
		}
	//***********************************************************************	
		public static int ComputeVDWClash(AMINOACID[] a){
			int nClash=0;
			// Within one array, only array neighbours (j equal to i+1) are treated as connected.
			// Residues further apart get the full test.
			for(int i=0;i<a.length-1;i++)
				if(a[i]!=null)
					for(int j=i+1; j<a.length; j++)
						if(a[j]!=null)
						if(j==i+1)nClash+=ComputeVDWClash(a[i],a[j],true);
						else nClash+=ComputeVDWClash(a[i],a[j],false);
			return nClash; 	
		}
	//***********************************************************************	
		public static int ComputeVDWClash(AMINOACID a, AMINOACID b, 
												boolean bConnect){
			// Hydrogens and atoms without coordinates are skipped on both sides.
			int nClash=0;
			if(a==null||b==null)return nClash;
			for(int i=0; i<a.m_atom.length; i++)
				if(a.m_atom[i]!=null&&a.m_atom[i].m_coord!=null){
					if(!a.m_atom[i].isHydrogen())//ignore Hydrogen
					for(int j=0; j<b.m_atom.length; j++)
						if(b.m_atom[j]!=null&&b.m_atom[j].m_coord!=null){
							if(!b.m_atom[j].isHydrogen()){//ignore Hydrogen
								// A clash is a distance below the ATOM.iSumRad70 entry for the two
								// atoms' m_index values.
								int d=ATOM.iSumRad70[a.m_atom[i].m_index][b.m_atom[j].m_index];
								if(bConnect){
									// With bConnect set, only backbone-to-non-backbone pairs, in
									// either direction, are tested. Backbone-backbone and
									// non-backbone pairs between the two residues are then never
									// counted.
									if((a.m_atom[i].isBackbone()&&!b.m_atom[j].isBackbone())||
									(!a.m_atom[i].isBackbone()&&b.m_atom[j].isBackbone()))
									{if(FUNCTION.Distance(a.m_atom[i].m_coord,
												b.m_atom[j].m_coord)<d)nClash++;}
								}
								else{
									if(FUNCTION.Distance(a.m_atom[i].m_coord,
											b.m_atom[j].m_coord)<d)nClash++;
								}
							}
						}
				}
			return nClash;
		}
	//***********************************************************************	
		public static int ComputeVDWContact(AMINOACID[] a, AMINOACID[] b){
			// Counts over all atoms that getAtom gathers from both arrays, using 5000-slot
			// buffers.
			ATOM[] atomA=new ATOM[5000];
			ATOM[] atomB=new ATOM[5000];
			int nAtomA=AMINOACID.getAtom(atomA,a);
			int nAtomB=AMINOACID.getAtom(atomB,b);
			return ATOM.ComputeVDWContact(atomA,nAtomA,atomB,nAtomB);
		}
	//***********************************************************************	
		public static int ComputeVDWContact(AMINOACID[] a, String chainA,
										 AMINOACID[] b, String chainB){
			// Gathers atoms through getAtomNoH with each chain label, then counts contacts with
			// the same ATOM routine.
			ATOM[] atomA=new ATOM[5000];
			ATOM[] atomB=new ATOM[5000];
			int nAtomA=AMINOACID.getAtomNoH(atomA,a,chainA);
			int nAtomB=AMINOACID.getAtomNoH(atomB,b,chainB);
			return ATOM.ComputeVDWContact(atomA,nAtomA,atomB,nAtomB);
		}
	//***********************************************************************	
		
		public static int ComputeVDWContact(AMINOACID[] a){
			int nContact=0;
			for(int i=0; i<a.length-1; i++)	
			if(a[i]!=null){
				// Atoms from getSCAtom go into 500-slot buffers. a[i]'s buffer is filled once and
				// reused for every later j.
				ATOM[] atomA=new ATOM[500];
				int nAtomA=a[i].getSCAtom(atomA);
				for(int j=i+1; j<a.length; j++)
					if(a[j]!=null){
						ATOM[] atomB=new ATOM[500];
						int nAtomB=a[j].getSCAtom(atomB);

						nContact+=ATOM.ComputeVDWContact(atomA,nAtomA,atomB,nAtomB);
					}
			}
			return nContact;
		}
	//***********************************************************************	
		
	//***********************************************************************	
		public static int ComputeVDWEnergy(ATOM[] a,int nAtomA,ATOM[] b, int nAtomB){
			// Scores each atom pair within the first nAtomA and nAtomB slots by distance against
			// the iSumRad tables for their m_index pair, testing the tightest threshold first. A b
			// atom outside a[i]'s box is skipped before any distance is taken.
			int Energy=0;
			int d;
			POINT3D Pmin;
			POINT3D Pmax;
			int diff;

			for(int i=0;i<nAtomA;i++){
				if(a[i]!=null&&a[i].m_coord!=null){
					// The box size comes from the column-3 entry of iSumRad105 for a[i]'s index.
					d=ATOM.iSumRad105[a[i].m_index][3];
					Pmin=new POINT3D(FUNCTION.minPt(a[i].m_coord,d));
					Pmax=new POINT3D(FUNCTION.maxPt(a[i].m_coord,d));
					for(int j=0 ; j<nAtomB; j++){
						if(b[j]!=null&&b[j].m_coord!=null&&
								FUNCTION.isInBox(Pmin,Pmax,b[j].m_coord)){
							diff=(int)FUNCTION.Distance(a[i].m_coord,b[j].m_coord);
							// Any pair closer than the iSumRad50 entry ends the scan at once and
							// returns 100, dropping whatever has accumulated. Otherwise, a
							// distance below the iSumRad65 entry adds 3 and one below the
							// iSumRad85 entry adds 1; for example, a distance between those two
							// thresholds adds 1.
							if(diff<ATOM.iSumRad50[a[i].m_index][b[j].m_index])
								return 100;
							else if(diff<ATOM.iSumRad65[a[i].m_index][b[j].m_index])
								Energy+=3;
							else if(diff<ATOM.iSumRad85[a[i].m_index][b[j].m_index])
								Energy++;
							else if(diff<ATOM.iSumRad95[a[i].m_index][b[j].m_index]){
								// Between the 85 and 95 thresholds, only N-N or O-O pairs add 1.
								// The pairing is judged by the first character of the trimmed atom
								// names, so an empty name throws StringIndexOutOfBoundsException.
								if(a[i].m_atName.trim().charAt(0)=='N'&&
										b[j].m_atName.trim().charAt(0)=='N')Energy++; 
								else if(a[i].m_atName.trim().charAt(0)=='O'&&
										b[j].m_atName.trim().charAt(0)=='O')Energy++;
								else Energy+=0;
							}
							else if(diff<ATOM.iSumRad105[a[i].m_index][b[j].m_index]){
								// Between the 95 and 105 thresholds, C-C pairs subtract 1 and N-O
								// or O-N pairs subtract 2. Other pairs and anything farther add
								// nothing, so the total can go negative.
								if(		a[i].m_atName.trim().charAt(0)=='C'&&
										b[j].m_atName.trim().charAt(0)=='C')Energy--;
								else if(a[i].m_atName.trim().charAt(0)=='N'&&
										b[j].m_atName.trim().charAt(0)=='O')Energy-=2;
								else if(a[i].m_atName.trim().charAt(0)=='O'&&
										b[j].m_atName.trim().charAt(0)=='N')Energy-=2;
							}
						}//end if in box
					}// for int j						
				}//end if a>null
			}//for int i
			return Energy;
		}//function


	//***********************************************************************
		public static int ComputeWaterContact(AMINOACID[] a, AMINOACID[] aWat){
			// For each WAT residue whose first atom has coordinates, counts non-backbone atoms of
			// a whose trimmed name starts with C and that fall in the box built from that first
			// atom with 3220. An atom inside several such boxes counts once per water, and non-WAT
			// entries of aWat are ignored.
			int nContact=0;
			for(int i=0;i<aWat.length;i++){
				if(aWat[i]!=null&&aWat[i].m_resName.equals("WAT")&&
												aWat[i].m_atom[0]!=null&&
												aWat[i].m_atom[0].m_coord!=null){
					int d=3220;
					POINT3D Pmin=new POINT3D(FUNCTION.minPt(aWat[i].m_atom[0].m_coord,d));
					POINT3D Pmax=new POINT3D(FUNCTION.maxPt(aWat[i].m_atom[0].m_coord,d));
					for(int j=0;j<a.length;j++){
						if(a[j]!=null){
							for(int k=0;k<a[j].m_atom.length;k++){
								if(a[j].m_atom[k]!=null
									&& !a[j].m_atom[k].isBackbone() 
									&& a[j].m_atom[k].m_atName.trim().startsWith("C")
									&& a[j].m_atom[k].m_coord!=null
									&& FUNCTION.isInBox(Pmin,Pmax,a[j].m_atom[k].m_coord))nContact++;
							}// for k
										
						}
					}//for j
				}//if i>null			
			}//for i 
			return nContact;
		}
	//***********************************************************************	
		public static int ComputeHydrophobicContact(AMINOACID a,AMINOACID b){
			// Counts b atoms in a shell around each a atom: inside the box built with 3400 but
			// outside the one built with 2800. Both sides consider only non-backbone atoms with
			// coordinates whose trimmed names start with C. For example, a b atom inside both
			// boxes is not counted.
			int nContact=0;
			if(a==null||b==null)return nContact;
			int d=3400;
			int dI=2800;
			for(int i=0; i<a.m_atom.length;i++){
				if(a.m_atom[i]!=null&&!a.m_atom[i].isBackbone()
									&&a.m_atom[i].m_atName.trim().startsWith("C")
									&&a.m_atom[i].m_coord!=null){
					POINT3D Pmin=new POINT3D(FUNCTION.minPt(a.m_atom[i].m_coord,d));
					POINT3D Pmax=new POINT3D(FUNCTION.maxPt(a.m_atom[i].m_coord,d));
					POINT3D PminI=new POINT3D(FUNCTION.minPt(a.m_atom[i].m_coord,dI));
					POINT3D PmaxI=new POINT3D(FUNCTION.maxPt(a.m_atom[i].m_coord,dI));
					for(int j=0; j<b.m_atom.length;j++){
						if(b.m_atom[j]!=null&&!b.m_atom[j].isBackbone()
									&&b.m_atom[j].m_atName.trim().startsWith("C")
									&&b.m_atom[j].m_coord!=null){
							if(FUNCTION.isInBox(Pmin,Pmax,b.m_atom[j].m_coord)
								&&!FUNCTION.isInBox(PminI,PmaxI,b.m_atom[j].m_coord))
								nContact++;
						}//end if b>null and backbone
					}//for j
				}//end if a>null and backbone
			}//for i
			return nContact;
		}
	//***********************************************************************	
			//ignore backbone atoms
		public static int ComputeHydrophobicContact(AMINOACID[] a, AMINOACID[] b){
			// Either array being null gives zero; otherwise every a-by-b residue pair is summed.
			if(a==null||b==null)return 0;
			int nContact=0;
			for(int i=0; i<a.length;i++){
				if(a[i]!=null)
					for(int j=0; j<b.length;j++)
						if(b[j]!=null)nContact+=ComputeHydrophobicContact(a[i],b[j]);
			}
			return nContact;
		}
	//***********************************************************************	
		public static int ComputeHydrophobicContact(AMINOACID[] a){
			int nContact=0;
			// Unordered pairs within one array, so a residue is never paired with itself.
			for(int i=0; i<a.length-1;i++){
				if(a[i]!=null)for(int j=i+1; j<a.length;j++)
					if(a[j]!=null)nContact+=ComputeHydrophobicContact(a[i],a[j]);
			}
			return nContact;
		}
	//***********************************************************************	
}
