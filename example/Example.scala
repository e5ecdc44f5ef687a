/*
 * Builds a scopt parser for Config from an HList of wrapped builder calls, joins it into one
 * parser with parent, then parses the real command line and prints the parsed Config.
 */
package example

import org.welratia.hatalib.argparse.concept.Datatype._
import org.welratia.hatalib.core.instance.ArgumentCategoryInstances._
import org.welratia.hatalib.core.instance.ArgumentElementInstances._
import org.welratia.hatalib.util.Implicit._
import scopt.{OParser, OParserBuilder}
import shapeless.{::, HNil}

/**
 * The README's example: parses the real command line into a Config and prints it.
 */
object Example {
  case class Config(count: Int = 1, name: String = "")

  def main(arguments: Array[String]): Unit = {
    val builder: APOption[OParserBuilder[Config]] = Option(OParser.builder[Config]).wrap[OParser.type]
    val parser = (builder.programName("example") :: builder.help("help") ::
      builder.opt[Int]("count").abbr("c").action((c: Config, n: Int) => c.copy(count = n)).text("how many") ::
      builder.arg[String]("name").action((c: Config, s: String) => c.copy(name = s)) :: HNil).parent
    // Unknown arguments become errors; a failed parse leaves result empty, so nothing is printed.
    val result: APOption[Config] = parser.initial(Config()).errorOnUnknownArgument(true).args(arguments.toList)
    result.map(println).getOrElse(())
  }
}
