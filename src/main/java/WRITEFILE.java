import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class WRITEFILE {
	public static void WriteToFile(String fname, String[] sData){
		AppendToFile(fname,sData,false);
	}
	//lines up to the first null
	public static void AppendToFile(String fname, String[] sData, boolean bAppend){
		try(PrintWriter out=new PrintWriter(new FileWriter(fname,bAppend))){
			for(int i=0; i<sData.length&&sData[i]!=null; i++)
				out.println(sData[i]);
		}catch(IOException ex){
			System.out.println(ex.toString());
		}
	}
}
