/**
 * Command-line entry that reads a ligand chain, a box size and an output mode, then adds hydrogens
 * to every chain. It runs ADDWAT with the ligand chain as the peptide and the residues
 * InterfaceMainClass2_2.getProtein returns for that chain index as the protein. Depending on the
 * mode, the returned waters are printed in full, filtered to interface waters, or both.
 */
public class Main 
{				
	/**
	 * Values of the third argument; any other value runs the calculation but prints no waters.
	 */
	public final static int INTERFACE_WATER = 0;
	public final static int WATGEN_WATER = 1;
	public final static int BOTH_WATER = 2;
	
	/**
	 * A missing or non-integer argument throws inside the try, so the menu is printed and nothing
	 * is calculated.
	 */
	public static void main(String args[])
	{		
		try
		{
			String ligandChain = args[0];
			// box size is given in angstroms; coordinates use 1/1000 angstrom units
			int boxSize = Integer.parseInt(args[1])*1000;
			int calculationType = Integer.parseInt(args[2]);			

			addSolvent(ligandChain, boxSize, calculationType);
		}
		catch (Exception ex)
		{
			System.err.println("Error reading input parameters!");
			printMenu();
		}		
	}

	
	/**
	 * Any exception during reading or calculation is caught here, printed, and ends the run
	 * without being rethrown. An unknown ligand chain prints the list of valid chain IDs instead.
	 */
	public static void addSolvent(String ligandChain, int boxSize, int calculationType)
	{
		try 
		{
			String[] sPdb = PdbUtil.renumberResidue();
			String[] chains = PDBREC.getChains(sPdb);
			AMINOACID[][] aPro = new AMINOACID[chains.length][];
			boolean bValidChain = false;
			for (int iChain = 0; iChain < chains.length; iChain++)
			{
				aPro[iChain] = PDBREC.ReadProteinPdbChain(sPdb, chains[iChain]);
				if (chains[iChain].compareTo(ligandChain) == 0)
					bValidChain = true;
			}			
			
			if (bValidChain)
			{
				ADDH addH = new ADDH();
				// Hydrogens are added to all chains before ADDWAT runs, since its donor rows are
				// built from donor H atoms.
				addH.computeH(aPro);
				for (int i = 0; i < chains.length; i++)
				{
					if (chains[i].compareTo(ligandChain) == 0)
					{
						AMINOACID[] protein = InterfaceMainClass2_2.getProtein(aPro, i);
						POINT3D Pmin = new POINT3D();
						POINT3D Pmax = new POINT3D();
						// The box starts from the ligand chain's coordinate bounds and is then
						// adjusted by boxSize through FUNCTION.GetPminPmax.
						AMINOACID.getPminPmax(aPro[i], Pmin, Pmax, false);
						FUNCTION.GetPminPmax(Pmin, Pmax, boxSize);
						
						// 3500 is 3.5 angstroms in the scaled coordinates; both distances are
						// passed to getInterfaceWater.
						double proDist = 3500;
						double watDist = 3500;

						PDBREC[] pLig = InterfaceMainClass2_2.getPDBREC(aPro[i], Pmin, Pmax);
						PDBREC[] pRec = InterfaceMainClass2_2.getPDBREC(protein, Pmin, Pmax);
						ADDWAT wat = new ADDWAT();
						// The three setters must run before computeWat, which reads the box, the
						// peptide and the protein.
						wat.setPminPmax(Pmin, Pmax);
						wat.setPep(aPro[i]);
						wat.setProtein(protein);

						wat.computeWat();
						PDBREC.PrintProPdb(aPro);
						AMINOACID[] aWat = wat.getWat();
						PDBREC[] pWat = InterfaceMainClass2_2.getPDBREC(aWat);
						if (calculationType == WATGEN_WATER || calculationType == BOTH_WATER)
						{

							InterfaceMainClass2_2.printInterfaceWater(aWat, true, "W");
							System.out.println(pWat.length + " water molecules were added!");
						}

						if (calculationType == INTERFACE_WATER || calculationType == BOTH_WATER)
						{							
							// Interface waters are chosen from the full set, using ligand and
							// partner records cut to the same box.
							AMINOACID[] aWatI = InterfaceMainClass2_2.getInterfaceWater(aWat, pLig, pRec, Pmin, Pmax, proDist, watDist);
							if (calculationType == BOTH_WATER)
								InterfaceMainClass2_2.printInterfaceWater(aWatI, true, "I");
							else
								InterfaceMainClass2_2.printInterfaceWater(aWatI, true, "I", true);
						}						
					}
				}
			}
			else
			{
				System.out.println("Invalid ligand chain! Chain " + ligandChain + " does not exist!");
				System.out.println("Valid chains are: ");
				for (int iChain = 0; iChain < chains.length; iChain++)
					System.out.println(chains[iChain]);
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			System.out.println(ex.toString());
			System.err.println("Errors in calculations!");
		}
	}

	public static void printMenu()
	{
		System.out.println("******************************************************************");
		System.out.println("* WATGEN PROGRAM - INPUT PARAMETERS:                             *");
		System.out.println("* 1. input pdb file name                                         *");
		System.out.println("* 2. ligand chain                                                *");
		System.out.println("* 3. water box size (enter 6 for 6 Anstromg)                     *");
		System.out.println("* 4. ouptut option:                                              *");
		System.out.println("*                    0: interfacial (chain I)                    *");
		System.out.println("*                    1: complete (chain W)                       *");
		System.out.println("*                    2: both (chains W, I)                       *");
		System.out.println("* 5. output file name                                            *");
		System.out.println("******************************************************************");		
	}
	
	public static void printCredits()
	{
		System.out.println("******************************************************************");
		System.out.println("* WATGEN PROGRAM                                                 *");
		System.out.println("* CALCULATION OF WATER MOLECULES AT PROTEIN-PROTEIN INTERFACES   *");
		System.out.println("* WRITTEN BY ALEX SAMPLE, PH.D.                                  *");
		System.out.println("* EXAMPLE UNIVERSITY 2003                                        *");		
		System.out.println("* LAST UPDATED: FEBRUARY 2006                                    *");
		System.out.println("******************************************************************");		
	}
	
	public static void printParameters()
	{
		
	}
}
