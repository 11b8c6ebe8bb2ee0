import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class READFILE {
	//lines from index 0 until the file or the array ends; the count is returned
	public static int ReadString(String fname, String[] sData){
		int n=0;
		try(BufferedReader in=new BufferedReader(new FileReader(fname))){
			for(String line=in.readLine(); line!=null&&n<sData.length; line=in.readLine())
				sData[n++]=line;
		}catch(IOException ex){
			System.out.println(ex.toString());
		}
		return n;
	}
}
